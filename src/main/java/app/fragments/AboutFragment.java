/*
 * Builds the about screen from its layout and wires eight link rows. One row opens the store page
 * through StoreUtils.openPlayStore, one goes through StoreUtils.openInstagram, and the other six
 * pass a URL string resource to StoreUtils.openUrl. Each listener works only on the view it
 * receives, so every row tints and clears itself, and no state is shared between rows.
 */
package app.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.melvevik.intuitiveguitar.modes.R;

import common.StoreUtils;

/**
 * Holds no state of its own; everything lives in the views and listeners created in onCreateView.
 */
public class AboutFragment extends Fragment {

    /**
     * The rows are looked up on the freshly inflated root before it is returned. A layout without
     * one of these ids would give null here and fail at setOnClickListener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.about, container, false);

        // Inside this method the local named android shadows the android package name.
        final LinearLayout  android = rootView.findViewById(R.id.layoutAndroid);
        final LinearLayout   desktop = rootView.findViewById(R.id.layoutDesktop);
        final LinearLayout  youtube = rootView.findViewById(R.id.layoutYoutube);
        final LinearLayout  facebook = rootView.findViewById(R.id.layoutFacebook);
        final LinearLayout  twitter = rootView.findViewById(R.id.layoutTwitter);
        final LinearLayout  googlePlus = rootView.findViewById(R.id.layoutGPlus);
        final LinearLayout  merch = rootView.findViewById(R.id.layoutMerch);
        final LinearLayout  instagram = rootView.findViewById(R.id.layoutInstagram);

        // Every row follows the same pattern. It shows the primary colour, then after 200 ms it
        // opens its target and clears the tint. The highlight therefore stays visible before
        // leaving the screen. A row tapped just before the user leaves this screen opens nothing.
        android.setOnClickListener(new View.OnClickListener() {
            // The view is final so the delayed Runnable can reset the same row's background later.
            @Override
            public void onClick(final View view) {
                view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                // The Runnable is queued through the row view, so it runs on the UI thread.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 200 ms after the click, when the fragment may already be detached.
                        if (!isAdded()) return;
                        // openPlayStore takes only a context, so the store target is chosen inside
                        // StoreUtils and not by a resource here.
                        StoreUtils.openPlayStore(getContext());
                        view.setBackgroundColor(Color.TRANSPARENT);
                    }
                }, 200);
            }
        });

        desktop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The check comes before getResources and getContext, because a detached
                        // fragment has no context and getResources would throw.
                        if (!isAdded()) return;
                        // The URL comes from a string resource, so changing the link needs no code
                        // change.
                        StoreUtils.openUrl(getContext(), getResources().getString(R.string.webamparosoft));
                        view.setBackgroundColor(Color.TRANSPARENT);
                    }
                }, 200);
            }
        });

        // Rows are wired in a different order than they were looked up; this does not matter,
        // since every listener is independent.
        merch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        StoreUtils.openUrl(getContext(), getResources().getString(R.string.webmerch));
                        view.setBackgroundColor(Color.TRANSPARENT);
                    }
                }, 200);
            }
        });

        youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        // Same open-and-clear sequence, pointed at the video channel resource.
                        StoreUtils.openUrl(getContext(), getResources().getString(R.string.webyoutube));
                        view.setBackgroundColor(Color.TRANSPARENT);
                    }
                }, 200);
            }
        });

        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        // After opening the link, the tint is cleared so the row looks normal when
                        // the user returns.
                        StoreUtils.openUrl(getContext(), getResources().getString(R.string.webfacebook));
                        view.setBackgroundColor(Color.TRANSPARENT);
                    }
                }, 200);
            }
        });

        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        // Uses the same 200 ms delay as the other rows, so all rows give the same
                        // feedback.
                        StoreUtils.openUrl(getContext(), getResources().getString(R.string.webtwitter));
                        view.setBackgroundColor(Color.TRANSPARENT);
                    }
                }, 200);
            }
        });

        googlePlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        // The link is read only when the Runnable runs, not when the row is
                        // clicked.
                        StoreUtils.openUrl(getContext(), getResources().getString(R.string.webgoogleplus));
                        view.setBackgroundColor(Color.TRANSPARENT);
                    }
                }, 200);
            }
        });

        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        // Unlike the other web rows, this one passes its resource string to
                        // openInstagram, so any special handling of that link happens inside
                        // StoreUtils.
                        StoreUtils.openInstagram(getContext(), getResources().getString(R.string.webinstagram));
                        view.setBackgroundColor(Color.TRANSPARENT);
                    }
                }, 200);
            }
        });

        // The root was inflated with attachToRoot false, so the fragment manager adds it to the
        // container.
        return rootView;
    }

}
