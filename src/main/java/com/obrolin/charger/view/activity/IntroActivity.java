/*
 * Shows a four-slide intro built on AppIntro2. It uses Chinese slide images when the device
 * default language is zh and English images otherwise. The skip and progress buttons are hidden,
 * and the Close callback given to the fourth slide is what moves the user on. That callback stores
 * false in Hawk under "intro", opens MainActivity and finishes this screen.
 */
package com.obrolin.charger.view.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.Unbinder;

import com.github.paolorotolo.appintro.AppIntro2;
import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.R;
import com.obrolin.charger.view.fragment.IntroFragment;

import java.util.Locale;

public class IntroActivity extends AppIntro2 {
    private Unbinder bind;
    private IntroFragment.Close close;
    private IntroFragment fragment_one;
    private IntroFragment fragment_two;
    private IntroFragment fragment_three;
    private IntroFragment fragment_four;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLanguage returns only the language code, so locales such as zh-CN and zh-TW both
        // match "zh".
        String language = Locale.getDefault().getLanguage();
        close = new IntroFragment.Close() {
            @Override
            public void onClose() {
                // Storing false records that the intro has been shown. Calling finish after
                // startActivity keeps the intro off the back stack.
                Hawk.put("intro",false);
                Intent intent = new Intent(IntroActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        };
        if ("zh".equals(language)) {
            fragment_one = IntroFragment.getInstance(R.drawable.intro_one_zh, 1);
            fragment_two = IntroFragment.getInstance(R.drawable.intro_two_zh, 2);
            fragment_three = IntroFragment.getInstance(R.drawable.intro_three_zh, 3);
            fragment_four = IntroFragment.getInstance(R.drawable.intro_four_zh, 4);
        } else {
            fragment_one = IntroFragment.getInstance(R.drawable.intro_one_en, 1);
            fragment_two = IntroFragment.getInstance(R.drawable.intro_two_en, 2);
            fragment_three = IntroFragment.getInstance(R.drawable.intro_three_en, 3);
            fragment_four = IntroFragment.getInstance(R.drawable.intro_four_en, 4);
        }
        // Only the last slide receives the callback.
        fragment_four.setClose(close);
        addSlide(fragment_one);
        addSlide(fragment_two);
        addSlide(fragment_three);
        addSlide(fragment_four);
        showSkipButton(false);
        setProgressButtonEnabled(false);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(bind!=null){
            bind.unbind();
        }
        // The anonymous Close holds IntroActivity.this, so dropping it and the fragments releases
        // those references after destruction.
        bind = null;
        close = null;
        fragment_one = null;
        fragment_two = null;
        fragment_three = null;
        fragment_four= null;
    }
}
