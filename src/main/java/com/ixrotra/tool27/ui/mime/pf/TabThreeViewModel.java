/*
 * Holds the sort type, name filter and format filter as LiveData, so the views scoped to this
 * model can share and observe them. Each starts with no value.
 */
package com.ixrotra.tool27.ui.mime.pf;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class TabThreeViewModel extends AndroidViewModel {
    public MutableLiveData<Integer> sortType=new MutableLiveData<>();
    public MutableLiveData<String> filterName=new MutableLiveData<>();
    public MutableLiveData<String[]> filterFormat=new MutableLiveData<>();
    public TabThreeViewModel(@NonNull Application application) {
        super(application);
    }

}
