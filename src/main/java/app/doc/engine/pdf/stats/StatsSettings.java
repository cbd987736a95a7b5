package app.doc.engine.pdf.stats;

/**
 * Settings of the usage metering that StatsCounter feeds. Metering is switched on only by a
 * metered licence; this engine is given none, so the level stays 0: StatsCounter counts nothing
 * and starts no flush.
 */
final class StatsSettings {
    private static final StatsSettings instance = new StatsSettings();

    private StatsSettings() {
    }

    static StatsSettings getInstance() {
        return instance;
    }

    /**
     * 0 means metering is off.
     */
    static int level() {
        return 0;
    }

    /**
     * Hands the counted usage on; at level 0 nothing has been counted, so there is nothing to hand
     * on.
     */
    void flush() {
    }
}
