/*
 * Exposes a map of integer ids to program lists as indexed sections. The keys and values are
 * copied into lists, so section order is the map's iteration order. Each list index points to one
 * program list, and the map itself is kept by reference and returned by getMap.
 */
package epg.ui;

import com.google.common.collect.Lists;
import com.evberen.ottsdk.model.EPGProgramsData;

import app.epg.EpgDataSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProgramSectionAdapter implements EpgDataSource {

    // keys and values are index-aligned copies of the map's entries
    private List keys = Lists.newArrayList();
    private List values = Lists.newArrayList();
    private Map map = new HashMap<>();

    /**
     * The map is stored as given, not copied, while keys and values are fresh lists.
     */
    public ProgramSectionAdapter(Map data) {
        map = data;
        this.keys = Lists.newArrayList(data.keySet());
        this.values = Lists.newArrayList(data.values());
    }

    @Override
    public Integer getItemId(int position) {
       // Keys must be Integers, or the cast throws ClassCastException.
       return (Integer) keys.get(position);
    }

    @Override
    public boolean hasItems() {
        return !keys.isEmpty();
    }

    @Override
    public List getItems(int index) {
        return (List) values.get(index);
    }

    @Override
    public EPGProgramsData.Program getProgram(int section, int position) {
        // The section picks a program list, and the position picks a program within it.
        return (EPGProgramsData.Program) ((List)values.get(section)).get(position);
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    /**
     * Clears only the lists. The map is untouched, so getMap still returns the old entries.
     */
    public void clearData() {
        if (keys != null)
            keys.clear();
        if (values != null)
            values.clear();
    }

    public Map getMap() {
        return map;
    }

    /**
     * Swaps in the list at that index. A null list or an out-of-range index is ignored, and the
     * map is not updated.
     */
    public void setPrograms(int position, List programs) {
        if (values != null && programs != null && position > -1 && position < values.size()) {
            values.remove(position);
            values.add(position, programs);
        }
    }

    public void replaceData(Map data) {
        // Clears the map passed in earlier, which is not copied, unless that same map is passed here.
        if (map != null && map != data)
            map.clear();
        if (keys != null)
            keys.clear();
        if (values != null)
            values.clear();

        // Data must not be null, because keySet is called on it next.
        map = data;
        keys = Lists.newArrayList(map.keySet());
        values = Lists.newArrayList(map.values());
    }
}
