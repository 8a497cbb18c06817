/*
 * Contract for EPG grid data: item count, item lists by position, a program by channel and program
 * index, and item ids.
 */
package app.epg;

import com.evberen.ottsdk.model.EPGProgramsData;

import java.util.List;

public interface EpgDataSource {
    public int getItemCount();

    public List getItems(int position);

    public boolean hasItems();

    public EPGProgramsData.Program getProgram(int channelIndex, int programIndex);

    public Integer getItemId(int index);
}
