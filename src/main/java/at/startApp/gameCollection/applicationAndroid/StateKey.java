/*
 * Maps each state constant to a fixed lowercase string key, returned by getKey, for use wherever a
 * string-keyed state entry is stored or read.
 */
package at.startApp.gameCollection.applicationAndroid;

enum StateKey {
    STATE_GC_LASTX("state_gc_lastx"), STATE_GC_LASTY("state_gc_lasty"), STATE_GC_FIELD_MARKED(
            "state_gc_fieldmarked"), STATE_GC_STATUS("state_gc_status"), STATE_GC_BOARDCONTEXT(
            "state_gc_boardcontext");

    /**
     * key of the state entry
     */
    private String key;

    private StateKey( String key ) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }
}
