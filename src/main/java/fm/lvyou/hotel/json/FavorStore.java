/*
 * Persists IndexAble items of one class as JSON strings through TimedPreferenceStore, and saves
 * the set of their indexes under a separate comma-joined key. getInstance caches one store per
 * item class, and the constructor reloads the index set from storage. add and remove write both
 * the item's content and the updated index list, and getAll reads every indexed entry back,
 * pruning any that no longer parse. The in-memory TreeSet is what the saved list is rebuilt from,
 * so it has to be updated before each serializeIndexes call.
 */
package fm.lvyou.hotel.json;

import android.content.Context;

import cn.briletia.common.collect.TextViewUtil;
import cn.briletia.common.collect.TimedPreferenceStore;
import cn.briletia.common.json.JsonParser;
import cn.briletia.common.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * A store, one instance per item class, which keeps {@link IndexAble} items
 * as JSON in {@link TimedPreferenceStore}, together with the list of their
 * {@link IndexAble#getIndex} values.
 * 
 */
public final class FavorStore {
    private Context context;
    /**
     * Index strings kept in natural string order, so "12" sorts before "7" and a duplicate index
     * is held once.
     */
    private TreeSet indexes;
    private Class itemClass;
    /**
     * Cache keyed by item class; later getInstance calls for the same class return the cached
     * store and do not use their context argument.
     */
    private static Map instances = new HashMap();

    private FavorStore(Context context, Class itemClass) {
        this.context = context;
        this.itemClass = itemClass;
        indexes = new TreeSet();
        // The saved list is comma-joined; null means nothing has been saved yet, and pieces that
        // isNotEmpty rejects are skipped.
        String saved = TimedPreferenceStore.getRaw(context, indexesKey());
        if (saved != null) {
            String pieces[] = saved.split(",");
            int count = pieces.length;
            for (int i = 0; i < count; i++) {
                String piece = pieces[i];
                if (TextViewUtil.isNotEmpty(piece)) {
                    indexes.add(piece);
                }
            }

        }
    }

    public static FavorStore getInstance(Context context, Class itemClass) {
        FavorStore favorStore = (FavorStore) instances.get(itemClass);
        if (favorStore == null) {
            favorStore = new FavorStore(context, itemClass);
            instances.put(itemClass, favorStore);
        }
        return favorStore;
    }

    /**
     * The content key is built from the index string alone.
     */
    private static String contentKey(String index) {
        return (new StringBuilder("JSON_STORAGE_CONTENT_")).append(index).toString();
    }

    private String serializeIndexes() {
        StringBuffer sb = new StringBuffer();
        // Appends each index followed by a comma and cuts the trailing one below, so {"12","7"}
        // gives "12,7" and an empty set gives "".
        for (Iterator iter = indexes.iterator(); iter.hasNext(); sb.append((new StringBuilder(String
                .valueOf((String) iter.next()))).append(",").toString()))
            ;
        String result = sb.toString();
        result = result.length() > 0 ? result.substring(0, result.length() - 1) : result;
        return result;
    }

    private static String itemKey(IndexAble item) {
        return contentKey(item.getIndex());
    }

    /**
     * Uses the class's simple name, so each item class keeps its own index list.
     */
    private String indexesKey() {
        return (new StringBuilder("JSON_STORAGE_INDEXES_")).append(itemClass.getSimpleName())
                .toString();
    }

    /**
     * Counts indexes, which can still include entries that getAll would drop.
     */
    public final int size() {
        return indexes.size();
    }

    /**
     * A duplicate index leaves the set unchanged and overwrites the stored JSON.
     */
    public final void add(IndexAble item) {
        indexes.add(item.getIndex());
        String json = JsonParser.toJson(item).toString();
        TimedPreferenceStore.put(context, itemKey(item), json);
        TimedPreferenceStore.put(context, indexesKey(), serializeIndexes());
    }

    /**
     * Entries that fail to parse are deleted from storage and logged, and their index is dropped
     * from the set and the saved list.
     */
    public final List getAll() {
        List list = new ArrayList();
        for (Iterator iter = indexes.iterator(); iter.hasNext();) {
            String key = contentKey((String) iter.next());
            String json = TimedPreferenceStore.getRaw(context, key);
            try {
                list.add((IndexAble) JsonParser.parse(itemClass, json));
            } catch (Exception exception) {
                TimedPreferenceStore.remove(context, key);
                // Removing through the iterator keeps the loop valid, and it runs before
                // serializeIndexes so the rewritten list leaves out the bad entry.
                iter.remove();
                TimedPreferenceStore.put(context, indexesKey(), serializeIndexes());
                String message = (new StringBuilder("Error in parsing ")).append(json).toString();
                Logger.logException(message, exception);
            }
        }

        return list;
    }

    public final void remove(IndexAble item) {
        // The set is updated first so that the saved list no longer names the item.
        indexes.remove(item.getIndex());
        TimedPreferenceStore.put(context, indexesKey(), serializeIndexes());
        TimedPreferenceStore.remove(context, itemKey(item));
    }

}
