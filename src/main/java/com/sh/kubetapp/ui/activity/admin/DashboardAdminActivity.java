/*
 * A screen with one button that opens ManageWidgetActivity. onCreate inflates the layout, then
 * initView finds the button and wires it, with the activity itself as the click listener.
 */
package com.sh.kubetapp.ui.activity.admin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.sh.kubetapp.R;

/**
 * Where an Admin lands after login: opens the widget settings.
 */
public class DashboardAdminActivity extends AppCompatActivity implements View.OnClickListener {
    private Button btnManageWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_admin);
        initView();
    }

    private void initView() {
        btnManageWidget = findViewById(R.id.btnManageWidget);
        btnManageWidget.setOnClickListener(this);
        // Clearing the transformation method shows the label as the layout writes it, instead of
        // the button's default all-caps rendering.
        btnManageWidget.setTransformationMethod(null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnManageWidget) {
            startActivity(new Intent(this, ManageWidgetActivity.class));
        }
    }
}
