/*
 * Binds the instrument overview layout, rooted at a NestedScrollView. Of its five views, three are
 * optional: bind looks them up but stores null when they are absent. Only graphBrowse, a
 * QGraphBrowse, and the instrument-parameter RecyclerView are required, and a missing one of those
 * throws a NullPointerException naming its ID. Callers must null-check containerPosDescription,
 * layoutBrowseGraph and webContainer before using them.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.solnerix.quikandroidx.utils.ui.GraphMP.QGraphBrowse;

public final class FragmentOverViewBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    /**
     * Null when the layout has no view with this ID; check before use.
     */
    @Nullable
    public final AppCompatTextView containerPosDescription;

    @NonNull
    public final QGraphBrowse graphBrowse;

    /**
     * May be null, since bind stores the lookup result without checking it.
     */
    @Nullable
    public final LinearLayout layoutBrowseGraph;

    @NonNull
    public final RecyclerView recyclerViewInstrumentParamView;

    /**
     * Also optional; bind keeps null here when the ID is not found.
     */
    @Nullable
    public final LinearLayout webContainer;

    public FragmentOverViewBinding(@NonNull NestedScrollView rootView,
            @Nullable AppCompatTextView containerPosDescription,
            @NonNull QGraphBrowse graphBrowse, @Nullable LinearLayout layoutBrowseGraph,
            @NonNull RecyclerView recyclerViewInstrumentParamView,
            @Nullable LinearLayout webContainer) {
        this.rootView = rootView;
        this.containerPosDescription = containerPosDescription;
        this.graphBrowse = graphBrowse;
        this.layoutBrowseGraph = layoutBrowseGraph;
        this.recyclerViewInstrumentParamView = recyclerViewInstrumentParamView;
        this.webContainer = webContainer;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOverViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOverViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; a true attachToParent needs a non-null parent for addView
        // below.
        View root = inflater.inflate(R.layout.fragment_over_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOverViewBinding bind(@NonNull View rootView) {
        int id;
        // Only the two required lookups can break out; the optional ones reassign id but never
        // jump. If container_pos_description and graph_browse are both absent, the first is kept
        // as null and the exception names graph_browse.
        missingId: {
            id = R.id.container_pos_description;
            // No null check here, so an absent view becomes a null field instead of an error.
            AppCompatTextView containerPosDescription = ViewBindings.findChildViewById(rootView, id);

            id = R.id.graph_browse;
            QGraphBrowse graphBrowse = ViewBindings.findChildViewById(rootView, id);
            if (graphBrowse == null) {
                break missingId;
            }

            id = R.id.layoutBrowseGraph;
            // Optional like containerPosDescription; null passes through to the constructor.
            LinearLayout layoutBrowseGraph = ViewBindings.findChildViewById(rootView, id);

            id = R.id.recyclerView_instrumentParamView;
            RecyclerView recyclerViewInstrumentParamView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewInstrumentParamView == null) {
                break missingId;
            }

            id = R.id.webContainer;
            // The last lookup is optional, so once the required views exist, binding always
            // reaches the constructor.
            LinearLayout webContainer = ViewBindings.findChildViewById(rootView, id);

            // Casts the root to NestedScrollView; a root of another type throws
            // ClassCastException.
            return new FragmentOverViewBinding((NestedScrollView) rootView,
                    containerPosDescription, graphBrowse, layoutBrowseGraph,
                    recyclerViewInstrumentParamView, webContainer);
        }
        // Reached only when graph_browse or recyclerView_instrumentParamView is missing, so the
        // message names one of those two.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
