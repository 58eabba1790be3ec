/*
 * Shows one page of an intro sequence. The factory stores an image resource and a page position in
 * the arguments. onCreateView binds the views, loads that image with Glide, and shows the button
 * only on page position 4. A tap on that button calls the Close callback the host set. onDestroy
 * unbinds the views and drops the callback.
 */
package com.obrolin.charger.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrolin.charger.R;

public class IntroFragment extends Fragment {

    /**
     * Optional: with no callback set, tapping the button does nothing.
     */
    public void setClose(Close close) {
        this.close = close;
    }

    private Close close;

    @BindView(R.id.img_intro)
    ImageView img_intro;
    @BindView(R.id.tv_intro)
    View tv_intro;

    private Unbinder bind;

    @OnClick(R.id.tv_intro)
    public void toMain() {
        if (close != null) {
            close.onClose();
        }
    }

    /**
     * Values go into the arguments Bundle, not fields, so Android can restore them when it
     * re-creates the fragment.
     */
    public static IntroFragment getInstance(int resId, int position) {
        IntroFragment fragment = new IntroFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("image", resId);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_intro, container, false);

        bind = ButterKnife.bind(this, view);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 for a missing key, so a fragment built without the factory
            // gets image 0 and keeps the button hidden.
            int image = arguments.getInt("image");
            int position = arguments.getInt("position");
            // The last intro page shows the button that leads to the main screen
            if (position == 4) {
                tv_intro.setVisibility(View.VISIBLE);
            }
            // DiskCacheStrategy.NONE keeps the image out of Glide's disk cache. getActivity() ties
            // the load to the host's lifecycle.
            Glide.with(getActivity()).load(image).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_intro);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the callback releases the host reference once the fragment is destroyed.
        if (bind != null) {
            bind.unbind();
        }

        bind = null;
        close = null;
    }

    public interface Close {
        void onClose();
    }

}
