/*
 * Binds MaskFragment's layout views to its fields and sends clicks from seven views to its one
 * onViewClicked(View) handler. Lookups go through ButterKnife's Utils, which throws if an id is
 * missing or a view has the wrong class. The seven clicked views are kept here so unbind() can
 * detach their listeners. unbind() nulls the fragment's bound fields and may be called only once.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MaskFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind() sets it to null and uses that null to reject a repeat call.
   */
  public MaskFragment target;

  /**
   * Views whose click listeners unbind() must remove. Cancel, done and eraser are only
   * type-checked and not stored on the fragment, and the four direction buttons are not even cast.
   */
  public View viewCancel;

  public View viewDone;

  public View viewEraser;

  public View viewVertical;

  public View viewHorizontal;

  public View viewLeft;

  public View viewRight;

  /**
   * target is final because each anonymous listener captures it, so the listeners keep the
   * fragment reachable until unbind().
   */
  public MaskFragment_ViewBinding(final MaskFragment target, View source) {
    this.target = target;

    View view;
    // The root container is found by R.id.layout but stored in rootView, and it must be a
    // LinearLayout.
    target.rootView = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'rootView'"), R.id.layout, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
    // The cast result is discarded; the call only enforces that buttonCancel is an ImageButton.
    Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
    Utils.castView(view, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonEraser, "field 'buttonEraser' and method 'onViewClicked'");
    Utils.castView(view, R.id.buttonEraser, "field 'buttonEraser'", ImageButton.class);
    viewEraser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Opacity and hue each pair a SeekBar with a TextView. No change listeners are attached here,
    // so any reaction to the bars has to be set up by the fragment.
    target.skbOpacity = Utils.castView(Utils.findRequiredView(source, R.id.skbOpacity, "field 'skbOpacity'"), R.id.skbOpacity, "field 'skbOpacity'", SeekBar.class);
    target.tvOpacityCount = Utils.castView(Utils.findRequiredView(source, R.id.tvOpacityCount, "field 'tvOpacityCount'"), R.id.tvOpacityCount, "field 'tvOpacityCount'", TextView.class);
    target.skbHue = Utils.castView(Utils.findRequiredView(source, R.id.skbHue, "field 'skbHue'"), R.id.skbHue, "field 'skbHue'", SeekBar.class);
    target.tvHueCount = Utils.castView(Utils.findRequiredView(source, R.id.tvHueCount, "field 'tvHueCount'"), R.id.tvHueCount, "field 'tvHueCount'", TextView.class);
    target.supportFooter = Utils.castView(Utils.findRequiredView(source, R.id.supportFooter, "field 'supportFooter'"), R.id.supportFooter, "field 'supportFooter'", LinearLayout.class);
    target.rcvMenu = Utils.castView(Utils.findRequiredView(source, R.id.rcvMenu, "field 'rcvMenu'"), R.id.rcvMenu, "field 'rcvMenu'", RecyclerView.class);
    target.llOverlay = Utils.castView(Utils.findRequiredView(source, R.id.llOverlay, "field 'llOverlay'"), R.id.llOverlay, "field 'llOverlay'", LinearLayout.class);
    // The overlay and texture seek bars use ids unlike their field names (skb_filter_transparent,
    // texture_filter_transparent), so the id decides which view is bound.
    target.skTransparent = Utils.castView(Utils.findRequiredView(source, R.id.skb_filter_transparent, "field 'skTransparent'"), R.id.skb_filter_transparent, "field 'skTransparent'", SeekBar.class);
    target.overlayRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.overlay_RecyclerView, "field 'overlayRecyclerView'"), R.id.overlay_RecyclerView, "field 'overlayRecyclerView'", RecyclerView.class);
    target.llTexture = Utils.castView(Utils.findRequiredView(source, R.id.llTexture, "field 'llTexture'"), R.id.llTexture, "field 'llTexture'", LinearLayout.class);
    target.skTexture = Utils.castView(Utils.findRequiredView(source, R.id.texture_filter_transparent, "field 'skTexture'"), R.id.texture_filter_transparent, "field 'skTexture'", SeekBar.class);
    target.textureRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.texture_RecyclerView, "field 'textureRecyclerView'"), R.id.texture_RecyclerView, "field 'textureRecyclerView'", RecyclerView.class);
    target.llGradient = Utils.castView(Utils.findRequiredView(source, R.id.llGradient, "field 'llGradient'"), R.id.llGradient, "field 'llGradient'", LinearLayout.class);
    target.opacityView = Utils.castView(Utils.findRequiredView(source, R.id.opacityView, "field 'opacityView'"), R.id.opacityView, "field 'opacityView'", LinearLayout.class);
    target.hueView = Utils.castView(Utils.findRequiredView(source, R.id.hueView, "field 'hueView'"), R.id.hueView, "field 'hueView'", LinearLayout.class);
    target.gradientRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.gradient_RecyclerView, "field 'gradientRecyclerView'"), R.id.gradient_RecyclerView, "field 'gradientRecyclerView'", RecyclerView.class);
    // The description names only the method, so these four views are never cast and may be any
    // View class.
    view = Utils.findRequiredView(source, R.id.btnVertical, "method 'onViewClicked'");
    viewVertical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHorizontal, "method 'onViewClicked'");
    viewHorizontal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClicked'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "method 'onViewClicked'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MaskFragment target = this.target;
    // Clearing this.target first makes a repeated call throw before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned on the fragment, in the same order.
    target.rootView = null;
    target.skbOpacity = null;
    target.tvOpacityCount = null;
    target.skbHue = null;
    target.tvHueCount = null;
    target.supportFooter = null;
    target.rcvMenu = null;
    target.llOverlay = null;
    target.skTransparent = null;
    target.overlayRecyclerView = null;
    target.llTexture = null;
    target.skTexture = null;
    target.textureRecyclerView = null;
    target.llGradient = null;
    target.opacityView = null;
    target.hueView = null;
    target.gradientRecyclerView = null;

    // Detaching each listener releases the fragment it captured. All seven fields are non-null
    // here, because construction either set them or threw.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewEraser.setOnClickListener(null);
    viewEraser = null;
    viewVertical.setOnClickListener(null);
    viewVertical = null;
    viewHorizontal.setOnClickListener(null);
    viewHorizontal = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
