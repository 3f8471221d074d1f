package unnamed;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

/** A delete that is not confirmed: the swiped row comes back. The kind tells the lists apart. */
public final class RestoreItemListener implements DialogInterface.OnClickListener {
    public final RecyclerView list;
    public final int position;
    public final byte kind;

    public RestoreItemListener(RecyclerView list, int position, byte kind) {
        this.list = list;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (list != null && list.getAdapter() != null) {
            list.getAdapter().notifyItemChanged(position);
        }
        dialog.dismiss();
    }
}
