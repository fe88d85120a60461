/*
 * Shows a list of username strings in a RecyclerView, one inflated row per entry. Each row's
 * holder is bound through ButterKnife. A row click looks up the name at the holder's current
 * position and passes it to the registered SelectedUserNameListener. setData only stores the list
 * reference and does not notify observers. The list must be set before the RecyclerView asks for
 * the item count, because getItemCount reads its size directly.
 */
package com.dalvafen.modulelogin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;

import java.util.List;

public class LoginUserNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> mData;
    private Context mContext;
    private SelectedUserNameListener mListener;

    public LoginUserNameAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so its root layout parameters are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.login_item_username, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder) holder).mUserNameTv.setText(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if setData has not supplied a list.
        return mData.size();
    }

    public void setData(List<String> list) {
        mData = list;
    }

    public void setSelectedNameListener(SelectedUserNameListener listener) {
        mListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.item_username_tv)
        TextView mUserNameTv;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Fills mUserNameTv and attaches the row click handler through the binding class
            // above.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.login_username_item_ll)
        void onClickUserNameLl(View view) {
            if (null != mListener) {
                // getAdapterPosition returns a negative value (NO_POSITION) while the holder is
                // being removed or the data changed before layout; returning here avoids
                // mData.get(-1).
                if (getAdapterPosition() < 0) {
                    return;
                }
                // The name is read from the current list at click time, not from the text shown in
                // the row.
                mListener.selectedNameCallBack(mData.get(getAdapterPosition()));
            }
        }

    }

    public interface SelectedUserNameListener {
        /**
         * Receives the username of the clicked row.
         */
        void selectedNameCallBack(String userName);
    }

}
