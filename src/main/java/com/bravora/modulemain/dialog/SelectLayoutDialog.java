/*
 * Shows a set of layout choices, announces the tapped one to the app as a broadcast, then closes.
 * onCreate sets the layout, binds the views with ButterKnife and hides the staggered choice.
 * onClickItem maps the tapped view's id to one of the TYPE_ codes and puts it in an Intent with
 * action DIALOG_ACTION under the extra DIALOG_CONTENT. It then sends the Intent through the
 * context, so receivers must register for that action to learn the choice.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;

public class SelectLayoutDialog extends CommonDialog {

    /**
     * Action and extra key that a receiver must use to read the selected type.
     */
    public final static String DIALOG_ACTION = "dialog_select_item";
    public final static String DIALOG_CONTENT = "dialog_content";
    /**
     * Type codes carried in the broadcast extra, from 0 for card to 4 for developer.
     */
    public final static int TYPE_CARD = 0;
    public final static int TYPE_LINEAR = 1;
    public final static int TYPE_GRID = 2;
    public final static int TYPE_STAGGERED = 3;

    public final static int TYPE_DEVELOPER = 4;


    private static final String TAG = "SelectLayoutDialog";

    @BindView(R.id.dialog_staggered_tv)
    TextView dialogStaggeredTv;

    @BindView(R.id.dialog_staggered_line_view)
    View lineStaggeredView;

    public SelectLayoutDialog(@NonNull Context context) {
        super(context);
    }

    public SelectLayoutDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView, because the views are looked up in the window's
        // content.
        setContentView(R.layout.main_dialog_select_layout);
        ButterKnife.bind(this);
        // Hide the staggered layout option
        dialogStaggeredTv.setVisibility(View.GONE);
        lineStaggeredView.setVisibility(View.GONE);
    }

    @OnClick({R.id.dialog_card_tv
            ,R.id.dialog_linear_tv
            ,R.id.dialog_grid_tv
            ,R.id.dialog_staggered_tv
            ,R.id.dialog_developer_tv
    })
    void onClickItem(View view){
        int id = view.getId();
        Intent intent = new Intent(DIALOG_ACTION);
        Bundle bundle = new Bundle();
        // Starts at TYPE_CARD, so an id matching no branch still sends 0.
        int type = TYPE_CARD;
        if(id == R.id.dialog_card_tv){
            type = TYPE_CARD;
        }else if(id == R.id.dialog_staggered_tv){
            type = TYPE_STAGGERED;
        }else if(id == R.id.dialog_linear_tv){
            type = TYPE_LINEAR;
        }else if(id == R.id.dialog_grid_tv){
            type = TYPE_GRID;
        }else if(id == R.id.dialog_developer_tv){
            type = TYPE_DEVELOPER;
        }
        // For example, tapping the grid choice puts 2 under DIALOG_CONTENT.
        bundle.putInt(DIALOG_CONTENT, type);
        intent.putExtras(bundle);
        // The broadcast is sent before dismiss, so it goes out even though the dialog closes right
        // after.
        mContext.sendBroadcast(intent);
        dismiss();
    }
}
