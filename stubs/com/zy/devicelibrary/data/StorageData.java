// Stand-in for com.zy.devicelibrary.data.StorageData of the zy device-info library (not served by
// Maven Central): this device's storage sizes in bytes, filled by StorageQueryUtil.
package com.zy.devicelibrary.data;

public class StorageData {

    /** Total size of the device's storage. */
    public long memory_card_size;
    /** Total size of the internal (data) storage. */
    public long internal_storage_total;
    /** Space of the internal (data) storage still usable by the app. */
    public long internal_storage_usable;
}
