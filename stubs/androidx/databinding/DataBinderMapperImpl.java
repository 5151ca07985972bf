/*
 * Stand-in for the class that the data binding build step writes into every app: the merged
 * mapper that DataBindingUtil asks, holding the app's own generated mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ralveria.server.ctslink.DataBinderMapperImpl());
    }
}
