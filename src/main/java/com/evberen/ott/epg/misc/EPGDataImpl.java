package com.evberen.ott.epg.misc;

import com.evberen.ottsdk.model.EPGProgramsData;

import app.epg.EpgDataSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The programme guide's data: each channel id with its programmes, channels in the order they
 * were added (the order of the guide's rows).
 */
public class EPGDataImpl implements EpgDataSource {

    private Map<Integer, List<EPGProgramsData.Program>> epgData;

    public EPGDataImpl(Map<Integer, List<EPGProgramsData.Program>> epgData) {
        this.epgData = epgData;
    }

    public Map<Integer, List<EPGProgramsData.Program>> getEpgData() {
        return epgData;
    }

    public int getChannelCount() {
        return epgData == null ? 0 : epgData.size();
    }

    /**
     * Replaces the programmes of the channel in the given row; a row past the last channel is
     * ignored.
     */
    public void setEPGPrograms(int channelPosition, List<EPGProgramsData.Program> programs) {
        if (epgData == null || channelPosition < 0 || channelPosition >= epgData.size()) return;
        Integer channelId = new ArrayList<>(epgData.keySet()).get(channelPosition);
        epgData.put(channelId, programs);
    }

    public void updateData(Map<Integer, List<EPGProgramsData.Program>> newData) {
        epgData = new LinkedHashMap<>(newData);
    }

    public void clearValues() {
        if (epgData != null) epgData.clear();
    }

    @Override
    public int getItemCount() {
        return getChannelCount();
    }

    @Override
    public List getItems(int position) {
        return epgData.get(getItemId(position));
    }

    @Override
    public boolean hasItems() {
        return getChannelCount() > 0;
    }

    @Override
    public EPGProgramsData.Program getProgram(int channelIndex, int programIndex) {
        return epgData.get(getItemId(channelIndex)).get(programIndex);
    }

    @Override
    public Integer getItemId(int index) {
        return new ArrayList<>(epgData.keySet()).get(index);
    }
}
