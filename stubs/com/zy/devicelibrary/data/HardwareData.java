// Stand-in for com.zy.devicelibrary.data.HardwareData of the zy device-info library (not served by
// Maven Central): this device's make and model, read from android.os.Build when built.
package com.zy.devicelibrary.data;

import android.os.Build;

public class HardwareData {

    public String brand = Build.BRAND;
    public String model = Build.MODEL;
    public String manufacturer = Build.MANUFACTURER;
    public String device_name = Build.DEVICE;
}
