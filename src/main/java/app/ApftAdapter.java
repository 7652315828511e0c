/*
 * Binds a list of NewTest records to cards in a RecyclerView, filling each card's views straight
 * from the record's fields. Each card's share button sends the total, push-up, sit-up and cardio
 * time text through a chooser and logs a share event. Its delete button asks for confirmation,
 * deletes the row from the test table by the card's shown id, then removes the card. The list
 * given to the constructor is held rather than copied, so swap and removeAt change the caller's
 * list.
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

import com.millsapp.armyfitnesscalculator.R;

import java.util.List;

public class ApftAdapter extends RecyclerView.Adapter<ApftAdapter.NewTestViewHolder> {

    /**
     * Backing list, in on-screen order; positions passed to removeAt index into it.
     */
    List<NewTest> newTest;

    public ApftAdapter(List<NewTest> newTest) {
        this.newTest = newTest;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public NewTestViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_apft, viewGroup, false);
        return new NewTestViewHolder(v);
    }

    @Override
    public void onBindViewHolder (@NonNull NewTestViewHolder holder, int position) {
        // Fields are read directly rather than through getters; only id is turned into text here.
        holder.test_ID.setText(String.valueOf(newTest.get(position).id));
        holder.test_Date.setText(newTest.get(position).testDate);
        holder.test_Name.setText(newTest.get(position).testName);
        holder.test_Age.setText(newTest.get(position).testAge);
        holder.test_Gender.setText(newTest.get(position).testGender);
        holder.test_PU.setText(newTest.get(position).testPU);
        holder.test_PP.setText(newTest.get(position).testPP);
        holder.test_SU.setText(newTest.get(position).testSU);
        holder.test_SP.setText(newTest.get(position).testSP);
        holder.test_CE.setText(newTest.get(position).testCE);
        holder.test_CP.setText(newTest.get(position).testCP);
        holder.test_CT.setText(newTest.get(position).testCT);
        holder.test_TS.setText(newTest.get(position).testTS);
    }

    @Override
    public int getItemCount() {
        return newTest.size();
    }

    /**
     * Refills the held list in place, or adopts the given one when none is held, then rebinds
     * every card. Because the parameter is a raw List, a wrong element type only shows up when
     * onBindViewHolder reads it.
     */
    public void swap(List newTest) {
        if (this.newTest != null) {
            // first clear current data
            this.newTest.clear();
            // add all new records
            this.newTest.addAll(newTest);
        } else {
            // use the new list if none is present
            this.newTest = newTest;
        }
        // refresh ui
        notifyDataSetChanged();
    }

    /**
     * Shrinks the list before notifying so the item count already matches; the range notice
     * rebinds the following cards, whose positions dropped by one.
     */
    public void removeAt(int position) {
        newTest.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, newTest.size());
    }

    /**
     * Inner class, so its handlers can reach removeAt on the owning adapter.
     */
    public class NewTestViewHolder extends RecyclerView.ViewHolder {

        TextView test_ID, test_Date, test_Name, test_Age, test_Gender, test_PU, test_PP, test_SU, test_SP, test_CE, test_CP, test_CT, test_TS;
        CardView cv_APFT;
        ImageButton btnDelete, btnShare;
        private final Context context;


        public NewTestViewHolder(View itemView) {
            super(itemView);
            cv_APFT = itemView.findViewById(R.id.cvAPFT);
            // Compat padding reserves room for the card shadow on every API level.
            cv_APFT.setUseCompatPadding(true);
            test_ID = itemView.findViewById(R.id.testID);
            test_Date = itemView.findViewById(R.id.dateOf);
            test_Name = itemView.findViewById(R.id.userName);
            test_Age = itemView.findViewById(R.id.age);
            test_Gender = itemView.findViewById(R.id.gender);
            test_PU = itemView.findViewById(R.id.puRaw);
            test_PP = itemView.findViewById(R.id.puPoints);
            test_SU = itemView.findViewById(R.id.suRaw);
            test_SP = itemView.findViewById(R.id.suPoints);
            test_CE = itemView.findViewById(R.id.cardioEvent);
            test_CT = itemView.findViewById(R.id.cardioTime);
            test_CP = itemView.findViewById(R.id.cardioPoints);
            test_TS = itemView.findViewById(R.id.totalPoints);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            btnShare = itemView.findViewById(R.id.btnShare);
            // Taken from the item view; used to start the share chooser.
            context = itemView.getContext();

            btnShare.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    // The message carries the card's shown text at tap time: total, push-ups,
                    // sit-ups and cardio time, with neither points nor the event name, followed by
                    // a link line.
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "My APFT Score\n" + "Total Score: " + test_TS.getText().toString() + "\nPushups: " + test_PU.getText().toString()
                            + "\nSitups: " + test_SU.getText().toString() + "\nCardio Time: " + test_CT.getText().toString() + "\nhttp://calculator.example");
                    sharingIntent.setType("text/plain");
                    context.startActivity(Intent.createChooser(sharingIntent, "Share Your APFT Score!"));

                    // Logged after the chooser is launched, whatever the user then picks or
                    // cancels.
                    MyApplication.getInstance().trackEvent("APFT", "Button", "Share");
                }
            });
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The database is opened before the dialog appears and closed when it goes,
                    // whatever the user picks.
                    MyDbHelper mDbHelper = new MyDbHelper(MyApplication.getContext());
                    final SQLiteDatabase dbWrite = mDbHelper.getWritableDatabase();
                    // Built on the tapped view's context so the dialog shows over the current
                    // screen.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(view.getContext());
                    alertDialog.setMessage("Are you sure you want delete this record?");
                    alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @SuppressLint("NewApi")
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Matches the BaseColumns _ID key, not the testid column, binding the
                            // card's shown id as the one argument.
                            String deleteRecordApft = "DELETE FROM test WHERE _ID=?;";
                            dbWrite.execSQL(deleteRecordApft, new Object[]{test_ID.getText().toString()});
                            Toast.makeText(MyApplication.getContext(), "Record Deleted", Toast.LENGTH_LONG).show();

                            // The record is deleted above; this just removes the card from the screen.
                            removeAt(getAdapterPosition());
                        }
                    });

                    // No does nothing itself; the dismiss listener still closes the database.
                    alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    // Called for each way the dialog closes (Yes, No, Back or an outside tap), so
                    // the database opened for this dialog is closed in each case.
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
