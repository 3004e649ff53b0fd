package com.ralvato.you.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Fragment base, the mirror of WMBaseActivity: the subclass names its layout in layoutId(), the
 * root view is kept in v, and todo() fills it once the view is created. Java, because the Kotlin
 * subclasses call getMyActivity() and getV() as methods.
 */
public abstract class WMBaseFragment extends Fragment {

    /**
     * Root view inflated from layoutId(). Set before todo() runs.
     */
    public View v;

    /**
     * The activity this fragment is attached to. Set in onAttach.
     */
    private FragmentActivity myActivity;

    protected abstract int layoutId();

    protected abstract void todo(@Nullable Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        myActivity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(layoutId(), container, false);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        todo(savedInstanceState);
    }

    public View getV() {
        return v;
    }

    public FragmentActivity getMyActivity() {
        return myActivity;
    }

    public void goToActivity(Class<?> cls) {
        Intent intent = new Intent(myActivity, cls);
        startActivity(intent);
    }
}
