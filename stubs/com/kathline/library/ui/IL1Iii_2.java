// Stand-in for com.kathline.library.ui.IL1Iii_2 of the file picker library (not served; the name is
// the library's obfuscated one): receives the result of a page the picker started through
// ProxyFragment.
package com.kathline.library.ui;

import android.content.Intent;

public interface IL1Iii_2 {
    void onResult(int requestCode, int resultCode, Intent data);
}
