package com.dalvafen.bussiness.player;

public abstract class HLSPlayer extends Player {
    public static final String PROP_CACHE_ON = "PROP_CACHE_ON";
    private String mDataSource;
    private String mCachePath;

    public HLSPlayer() {
        // The super constructor has already built mPropertyValue; seeding false lets
        // onPropertyChanged accept Boolean values for this key.
        mPropertyValue.put(PROP_CACHE_ON, false);
    }

    public void setDataSource(String value) throws IllegalArgumentException {
        mDataSource = value;
    }

    public void setCachePath(String value) {
        mCachePath = value;
    }

    @Override
    public final int getType() {
        return TYPE_HLS;
    }

}
