/*
 * Declares callbacks for filter-dialog events: cancel, filter index or item change, program move
 * with reminder title, close.
 */
package app.epg;

import com.evberen.ottsdk.model.EPGProgramsData;

public interface EpgFilterListener {

    public void onCancel();

    public void onFilterIndexChanged(int index);

    public void setFilterItem(int position, Integer filterItem);

    public void onProgramChanged(int fromPosition, int toPosition, String reminderTitle, EPGProgramsData.Program program);

    public void onDialogClosed();
}
