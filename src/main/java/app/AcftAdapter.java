/*
 * Binds a list of ACFTTest records to cards in a RecyclerView, one card per record, showing each
 * event's raw result next to its points. Each card holder wires two buttons. The share button
 * sends the card's shown text through a chooser. The delete button asks for confirmation, deletes
 * the row from the acft table by the id shown on the card, then removes the card. The list given
 * to the constructor is held, not copied, so swap and removeAt change the caller's list too.
 */
package app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.MyApplication;
import app.model.ACFTTest;

import com.millsapp.armyfitnesscalculator.R;

import java.util.List;

public class AcftAdapter extends RecyclerView.Adapter<AcftAdapter.NewAcftViewHolder> {

    /**
     * Backing list; its order is the on-screen order, and positions passed to removeAt index into
     * it.
     */
    List<ACFTTest> newACFT;

    public AcftAdapter(List<ACFTTest> newACFT) {
        this.newACFT = newACFT;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public NewAcftViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_acft, viewGroup, false);
        return new NewAcftViewHolder(v);
    }

    @Override
    public void onBindViewHolder (@NonNull NewAcftViewHolder holder, int position) {

        // Leg tucks and plank time share one field, shown as tucks then plank; for 12 tucks and a
        // plank time of "2:30" this gives "12/2:30".
        String combinedLT = String.valueOf(newACFT.get(position).getLegTucks()) + "/" + newACFT.get(position).getPlankTime();

        // The id goes into a TextView because the delete handler reads it back from there to pick
        // the database row.
        holder.test_ID.setText(String.valueOf(newACFT.get(position).getId()));
        holder.dateOf.setText(newACFT.get(position).getDate());
        holder.userName.setText(newACFT.get(position).getName());
        holder.totalPoints.setText(String.valueOf(newACFT.get(position).getTotalScore()));
        holder.category.setText(newACFT.get(position).getCategory());
        holder.deadlift.setText(String.valueOf(newACFT.get(position).getDeadlift()));
        holder.deadliftPoints.setText(String.valueOf(newACFT.get(position).getDeadliftPoints()));
        holder.powerthrow.setText(String.valueOf(newACFT.get(position).getPowerThrows()));
        holder.powerthrowPoints.setText(String.valueOf(newACFT.get(position).getPowerThrowsPoints()));
        holder.pushups.setText(String.valueOf(newACFT.get(position).getPushups()));
        holder.pushupsPoints.setText(String.valueOf(newACFT.get(position).getPushupsPoints()));
        holder.sdc.setText(newACFT.get(position).getSdcTime());
        holder.sdcPoints.setText(String.valueOf(newACFT.get(position).getSdcPoints()));
        holder.legtucks.setText(combinedLT);
        holder.legtucksPoints.setText(String.valueOf(newACFT.get(position).getLegTucksPoints()));
        holder.cardio.setText(newACFT.get(position).getCardioTime());
        holder.cardioPoints.setText(String.valueOf(newACFT.get(position).getCardioPoints()));

    }

    @Override
    public int getItemCount() {
        return newACFT.size();
    }

    /**
     * When a list is held, its contents are replaced in place so the held object stays the same;
     * the given list is adopted only when none is held. The parameter is a raw List, so its
     * elements are not checked to be ACFTTest until onBindViewHolder reads them.
     */
    public void swap(List newACFT) {
        if (this.newACFT != null) {
            // first clear current data
            this.newACFT.clear();
            // add all new records
            this.newACFT.addAll(newACFT);
        } else {
            // use the new list if none is present
            this.newACFT = newACFT;
        }
        // refresh ui
        notifyDataSetChanged();
    }

    /**
     * Removes from the list first so the count already matches when RecyclerView reacts; the range
     * notice then rebinds the cards from this position on, whose positions have moved down by one.
     */
    public void removeAt(int position) {
        newACFT.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, newACFT.size());
    }

    /**
     * Holds one card's views; it is an inner class so its click handlers can call removeAt on the
     * enclosing adapter.
     */
    public class NewAcftViewHolder extends RecyclerView.ViewHolder {

        TextView test_ID, dateOf, totalPoints, userName, category, deadlift, deadliftPoints, powerthrow, powerthrowPoints, pushups, pushupsPoints, sdc, sdcPoints, legtucks, legtucksPoints, cardio, cardioPoints;
        ImageButton btnDelete, btnShare;
        CardView cvACFT;
        /**
         * Context of the item view, used to launch the share chooser.
         */
        private final Context context;

        public NewAcftViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            test_ID = itemView.findViewById(R.id.testID);
            cvACFT = itemView.findViewById(R.id.cvACFT);
            // Compat padding reserves room for the card shadow on every API level.
            cvACFT.setUseCompatPadding(true);
            dateOf = itemView.findViewById(R.id.dateOf);
            totalPoints = itemView.findViewById(R.id.totalPoints);
            userName = itemView.findViewById(R.id.userName);
            deadlift = itemView.findViewById(R.id.deadlift);
            deadliftPoints = itemView.findViewById(R.id.deadliftPoints);
            powerthrow = itemView.findViewById(R.id.powerthrow);
            powerthrowPoints = itemView.findViewById(R.id.powerthrowPoints);
            pushups = itemView.findViewById(R.id.pushups);
            pushupsPoints = itemView.findViewById(R.id.pushupPoints);
            sdc = itemView.findViewById(R.id.sdc);
            sdcPoints = itemView.findViewById(R.id.sdcPoints);
            legtucks = itemView.findViewById(R.id.legtucks);
            legtucksPoints = itemView.findViewById(R.id.legtucksPoints);
            cardio = itemView.findViewById(R.id.cardio);
            cardioPoints = itemView.findViewById(R.id.cardioPoints);
            category = itemView.findViewById(R.id.category);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            btnShare = itemView.findViewById(R.id.btnShare);

            btnShare.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    // The text is read from the card's views at tap time, so it shows what was
                    // last bound, including the combined leg tuck/plank value.
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "My ACFT Score\n" + "Total Score: " + totalPoints.getText().toString() + "\nDeadlift: "
                            + deadlift.getText().toString() + "\nPowerthrow: " + powerthrow.getText().toString() + "\nPushups: " + pushups.getText().toString()
                            + "\nSprint/Drag/Carry: " + sdc.getText().toString() + "\nLeg Tucks/Plank: " + legtucks.getText().toString()
                            + "\nCardio: " + cardio.getText().toString() + "\n\n");
                    sharingIntent.setType("text/plain");
                    context.startActivity(Intent.createChooser(sharingIntent, "Share Your ACFT Score!"));
                }
            });
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The database is opened on tap, before the user answers, and closed when the
                    // dialog goes, whatever the answer.
                    MyDbHelper mDbHelper = new MyDbHelper(MyApplication.getContext());
                    final SQLiteDatabase dbWrite = mDbHelper.getWritableDatabase();
                    // The dialog uses the tapped view's context so it appears over the current
                    // screen.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(view.getContext());
                    alertDialog.setMessage("Are you sure you want delete this record?");
                    alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @SuppressLint("NewApi")
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The row is matched by _ID, the key column named by BaseColumns, with
                            // the card's shown id bound as the only argument.
                            String deleteRecordAcft = "DELETE FROM acft WHERE _ID=?;";
                            dbWrite.execSQL(deleteRecordAcft, new Object[]{test_ID.getText().toString()});
                            Toast.makeText(MyApplication.getContext(), "Record Deleted", Toast.LENGTH_LONG).show();

                            // The record is deleted above; this just removes the card from the screen.
                            removeAt(getAdapterPosition());
                        }
                    });

                    // No needs no action of its own: dismissing the dialog still runs the close
                    // below.
                    alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    // Runs however the dialog ends, after Yes, No, Back or a tap outside, so the
                    // database opened on tap is closed in each case.
                    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            dbWrite.close();
                        }
                    });

                    AlertDialog alert = alertDialog.create();
                    alert.show();

                }
            });
        }
    }
}
