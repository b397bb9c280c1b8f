package com.caldalia.reader.ui.test;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The empty screen that TestTTsActivity's click5 opens.
 */
public class TestActivity extends AppCompatActivity {
}
