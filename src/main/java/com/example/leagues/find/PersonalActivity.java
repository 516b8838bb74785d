package com.example.leagues.find;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder for the author's page until the detail-screens issue writes it: the video screens start this class
 * with the extra "authorId".
 */
public class PersonalActivity extends AppCompatActivity {
}
