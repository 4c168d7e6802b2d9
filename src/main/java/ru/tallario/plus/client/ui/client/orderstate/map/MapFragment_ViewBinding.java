/*
 * Connects the three map buttons to MapFragment: the constructor finds each view by id in the
 * inflated layout, stores it in the fragment's field and attaches a debouncing click listener that
 * calls onPositionClick or onZoomClick. ButterKnife.bind in onCreateView creates it; unbind undoes
 * every step.
 */
package ru.tallario.plus.client.ui.client.orderstate.map;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.taxi42.client.R;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  private View positionButtonView;

  private View zoomInButtonView;

  private View zoomOutButtonView;

  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.zoom_to_position, "field 'positionButton' and method 'onPositionClick'");
    target.positionButton = view;
    positionButtonView = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // quick double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPositionClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom_in_btn, "field 'zoomInButton' and method 'onZoomClick'");
    target.zoomInButton = view;
    zoomInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onZoomClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom_out_btn, "field 'zoomOutButton' and method 'onZoomClick'");
    target.zoomOutButton = view;
    zoomOutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onZoomClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionButton = null;
    target.zoomInButton = null;
    target.zoomOutButton = null;

    // Removing the listeners stops the views from holding on to the fragment.
    positionButtonView.setOnClickListener(null);
    positionButtonView = null;
    zoomInButtonView.setOnClickListener(null);
    zoomInButtonView = null;
    zoomOutButtonView.setOnClickListener(null);
    zoomOutButtonView = null;
  }
}
