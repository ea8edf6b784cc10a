/*
 * Shows a contact phone number and copies it to the clipboard when tapped. The number is loaded
 * once from the first child of the Firebase settings node. The bundled phonezalo string is used
 * when there is no network or the read is cancelled.
 */
package com.sh.kubetapp.ui.activity.normal;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sh.kubetapp.R;
import com.sh.kubetapp.model.SettingModel;
import com.sh.kubetapp.utils.Const;
import com.sh.kubetapp.utils.NetworkUtils;

public class GuideActivity extends AppCompatActivity {

    private TextView tvContact;
    private SettingModel settingModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        tvContact = findViewById(R.id.tvContact);

        tvContact.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the text on screen at tap time, which is either the loaded number, the
            // fallback string or the layout default.
            cm.setText(tvContact.getText());
        });
        setData();
    }

    private void setData() {
        if (NetworkUtils.haveNetwork(this)) {
            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child(Const.FIREBASE_REF.SETTINGS);
            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // Only the first child is read; the loop breaks after one item, and a settings
                    // node with no children leaves settingModel null.
                    for (DataSnapshot dataSnap : dataSnapshot.getChildren()) {
                        settingModel = dataSnap.getValue(SettingModel.class);
                        break;
                    }
                    // If nothing could be parsed, the text is left as the layout shows it, with no
                    // fallback applied in this case.
                    if (settingModel != null) {
                       tvContact.setText(settingModel.getPhoneNumber());
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    tvContact.setText(getResources().getString(R.string.phonezalo));
                }
            });
        } else {
            tvContact.setText(getResources().getString(R.string.phonezalo));
        }
    }
}
