/*
 * Builds the side menu view by inflating the left-panel layout, attaching an entry animation, and
 * wiring eight menu rows to separate click listeners. Each listener holds this fragment. No menu
 * state lives here, and all behaviour sits in those listeners.
 */
package com.dalvilix.kuaxuewang.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.wjl.daoxuewang.R;

public final class MainMenuFragment extends android.support.v4.app.Fragment {
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means layout params from the XML root are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.left_fragment, null);
        // setAnimation replaces any earlier animation, so only the scale_translate animation
        // loaded next stays attached to the view.
        view.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.my_alpha_action));
        view.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.scale_translate));
        PrefsHelper.get(getActivity(), "uname");
        ((LinearLayout) view.findViewById(R.id.mainPage1)).setOnClickListener(new ReplaceCenterFragmentListener(this));
        ((LinearLayout) view.findViewById(R.id.mainPage2)).setOnClickListener(new MenuClickListener(this));
        ((LinearLayout) view.findViewById(R.id.mainPage3)).setOnClickListener(new OpenContentClickListener(this));
        ((LinearLayout) view.findViewById(R.id.mainPage4)).setOnClickListener(new CenterFrameClickListener(this));
        ((LinearLayout) view.findViewById(R.id.mainPage5)).setOnClickListener(new MainMenuSubjectListClickListener(this));
        ((LinearLayout) view.findViewById(R.id.mainPage6)).setOnClickListener(new MainMenuAccountClickListener(this));
        ((LinearLayout) view.findViewById(R.id.mainPage7)).setOnClickListener(new MainMenuErrorBookClickListener(this));
        ((LinearLayout) view.findViewById(R.id.mainPage8)).setOnClickListener(new MainMenuBackHomeClickListener(this));
        return view;
    }
}
