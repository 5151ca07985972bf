package app.weather.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.scenic.model.ChooseItem;
import app.ui.home.weather.WeatherPageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Pages of ChooseItem, each shown by a WeatherPageFragment that is cached under a key built from
 * the item's hash and its position.
 */
public final  class ForecastPagerAdapter extends FragmentStateAdapter {
    public final List<ChooseItem> items;
    public final HashMap<String, WeatherPageFragment> fragmentCache;

    /**
     * Makes a new fragment on every call, as FragmentStateAdapter requires (it asks again only
     * after it removed the earlier one), and caches it in place of the earlier one for
     * getFragmentAt. The cache is emptied only by clearItems.
     */
    @Override
    public Fragment createFragment(int position) {
        ChooseItem chooseItem = items.get(position);
        String cacheKey = createCacheKey(chooseItem, position);
        WeatherPageFragment fragment = WeatherPageFragment.Companion.newInstance(chooseItem);
        fragmentCache.put(cacheKey, fragment);
        return fragment;
    }

    public ForecastPagerAdapter(Fragment fragment) {
        super(fragment);
        this.items = new ArrayList<>();
        this.fragmentCache = new HashMap<>();
    }

    /**
     * The fragment cache is kept: an item that lands at the same position again has the same item
     * id, so its page keeps its fragment and getFragmentAt still finds it.
     */
    public final void replaceItems(List<ChooseItem> list) {
        this.items.clear();
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Must use the same formula as getItemId. FragmentStateAdapter calls it to decide whether a
     * kept fragment still belongs to a current item.
     */
    @Override
    public boolean containsItem(long itemId) {
        int index = 0;

        for(int size = this.items.size(); index < size; ++index) {
            if (itemId == (long)index + (long)this.items.get(index).hashCode()) {
                return true;
            }
        }

        return false;
    }

    /**
     * The item's hashCode plus its position. A hash of 100 at position 2 gives id 102.
     */
    @Override
    public long getItemId(int position) {
        return (long) this.items.get(position).hashCode() + position;
    }

    /**
     * Hash 42 at position 3 gives the key "hashcode:42position:3".
     */
    public final String createCacheKey(ChooseItem item, int position) {
        return "hashcode:" + item.hashCode() + "position:" + position;
    }

    /**
     * Returns null for a position outside the list.
     */
    public final ChooseItem getItemAt(int position) {
        if (position < this.items.size() && position >= 0) {
            return this.items.get(position);
        }
        return null;
    }

    /**
     * Returns null when the position is out of range or no fragment has been created for that key
     * yet.
     */
    public final WeatherPageFragment getFragmentAt(int position) {
        ChooseItem item = this.getItemAt(position);
        if (item != null) {
            return this.fragmentCache.get(this.createCacheKey(item, position));
        }
        return null;
    }

    /**
     * Does not call notifyDataSetChanged.
     */
    public final void clearItems() {
        this.fragmentCache.clear();
        this.items.clear();
    }
}
