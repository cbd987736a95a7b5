/*
 * Shows a keypad-driven unit converter for one category chosen by the POS extra. initView reads
 * the extras and calls setUpSpinnerAndStratery, which loads that category's unit names into both
 * spinners and picks the matching UnitConverter. The keypad handler builds the typed number in the
 * shared input buffer, and the two spinner listeners set the from and to units. Each of them then
 * reruns strategy.convert on the parsed buffer, so the target text follows the latest input and
 * unit pair.
 */
package com.ixrotra.tool27.ui.mime.conversion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.feit.ccmhuo.R;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.ixrotra.tool27.I1I.units.AreaUnitConverter;
import com.ixrotra.tool27.I1I.units.LengthUnitConverter;
import com.ixrotra.tool27.I1I.units.UnitConverter;
import com.ixrotra.tool27.I1I.units.VolumeUnitConverter;
import com.ixrotra.tool27.I1I.units.WeightConverter;
import com.ixrotra.tool27.adapter.ConversionItemAdapter;
import com.ixrotra.tool27.databinding.ActivityConversionBinding;

/**
 * 进行单位转换的界面
 */
public class ConversionActivity extends BaseActivity<ActivityConversionBinding, BasePresenter> {
    private int pos;
    private String name;
    private String form_con;
    private String to_con;
    /**
     * Unit names for the current category; spinner positions index into this array.
     */
    private String[] mArrUnit;
    private ConversionItemAdapter conversionItemAdapter;
    private UnitConverter strategy;/*单位转换接口类型，体现了策略模式*/
    /**
     * Characters typed so far; an empty buffer is shown as 0 and is never parsed.
     */
    private StringBuilder input=new StringBuilder();

    /**
     * pos must be 0 to 3; any other value leaves mArrUnit empty and strategy unset, so reading
     * mArrUnit[0] throws ArrayIndexOutOfBoundsException.
     */
    private void setUpSpinnerAndStratery(int pos){
        mArrUnit = new String[0];
        switch (pos) {
            case 0:
                mArrUnit = getResources().getStringArray(R.array.length);
                setStrategy(new LengthUnitConverter(getApplicationContext()));
                break;
            case 1:
                mArrUnit = getResources().getStringArray(R.array.volume);
                setStrategy(new VolumeUnitConverter(getApplicationContext()));
                break;
            case 2:
                setStrategy(new AreaUnitConverter(getApplicationContext()));
                mArrUnit = getResources().getStringArray(R.array.area);
                break;
            case 3:
                mArrUnit = getResources().getStringArray(R.array.weight);
                setStrategy(new WeightConverter(getApplicationContext()));
                break;
        }

        // Both units start at the first entry, so a number typed before any spinner change
        // converts from the first unit to itself.
        form_con = mArrUnit[0];
        to_con = mArrUnit[0];

        // One adapter feeds both spinners, so a position from either listener maps to the same
        // mArrUnit entry.
        ArrayAdapter aa = new ArrayAdapter(mContext, android.R.layout.simple_list_item_1, mArrUnit);
        aa.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        binding.sp1.setAdapter(aa);
        binding.sp2.setAdapter(aa);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setDataBindingLayout(R.layout.activity_conversion);
    }

    @Override
    public void initView() {
        // POS falls back to 0, the length units, when the extra is missing; both extras are put by
        // startActivity below.
        pos = getIntent().getIntExtra("POS", 0);
        name = getIntent().getStringExtra("NAME");
        binding.includeConversion.setTitleStr(name);

        setUpSpinnerAndStratery(pos);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.sp1.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                    form_con = mArrUnit[position];
                    // The length check keeps Double.parseDouble from getting an empty string,
                    // which would throw NumberFormatException.
                    if (input.length() > 0) {
                        binding.txtTarget.setText("" + strategy.convert(form_con, to_con, Double.parseDouble(input.toString())));
                    }
            }
        });
        binding.sp2.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                    to_con = mArrUnit[position];
                    if (input.length() > 0) {
                        binding.txtTarget.setText("" + strategy.convert(form_con, to_con, Double.parseDouble(input.toString())));
                    }
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        int id=view.getId();
       if(id==R.id.iv_title_back){
               finish();
       }else if(id==R.id.txt_0){
           input.append("0");
       }else if(id==R.id.txt_1){
           input.append("1");
       }else if(id==R.id.txt_2){
           input.append("2");
       }else if(id==R.id.txt_3){
           input.append("3");
       }else if(id==R.id.txt_4){
           input.append("4");
       }else if(id==R.id.txt_5){
           input.append("5");
       }else if(id==R.id.txt_6){
           input.append("6");
       }else if(id==R.id.txt_7){
           input.append("7");
       }else if(id==R.id.txt_8){
           input.append("8");
       }else if(id==R.id.txt_9){
           input.append("9");
       }else if(id==R.id.txt_point){
           // A point is accepted only after at least one digit and only once, so the buffer stays
           // parseable: 1, 2, point, 5 gives 12.5, and a trailing 12. parses as 12.0.
           if(input.length()>0&&input.indexOf(".")==-1){
               input.append(".");
           }
       }else if(id==R.id.txt_fork){
           // Backspace drops the last character and does nothing on an empty buffer.
           if(input.length()>0){
               input.setLength(input.length()-1);
           }
       }
       // Every click redraws both texts from the buffer; leading zeros stay in the origin text, so
       // 007 shows as typed and converts as 7.
       if(input.length()<=0){
           binding.txtOrigin.setText("0");
           binding.txtTarget.setText("0");
       }else {
           binding.txtOrigin.setText(input.toString());
           binding.txtTarget.setText(""+strategy.convert(form_con,to_con,Double.parseDouble(input.toString())));
       }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    public void setStrategy(UnitConverter strategy) {
        this.strategy = strategy;
    }

    /**
     * The index and title given here are what initView reads back from the POS and NAME extras.
     */
    public static void startActivity(Context context, int currentPos, String name){
        Intent intent = new Intent(context, ConversionActivity.class);
        intent.putExtra("POS", currentPos);
        intent.putExtra("NAME",  name);
        context.startActivity(intent);
    }
}
