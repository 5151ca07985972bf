/*
 * Callback that receives the text a dialog submits.
 */
package app.ui.dialog;

public interface OnTextSubmitListener {
    void onTextSubmitted(String text);
}
