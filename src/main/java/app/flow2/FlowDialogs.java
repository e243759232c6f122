package app.flow2;

import app.ui.listeners2.SwitchClickListener;

import contacts.ContactObserver;

import banner.BannerSpec;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.insights.db.ThemeConfig;
import app.listeners.CancelListener;
import app.listeners.ClickDismissListener;
import app.listeners.FloaterClickListener;
import app.listeners.FloaterDialog;
import app.listeners.PipClickListener;
import app.listeners.PipGestureListener;
import app.listeners.PipVideoDialog;
import app.render.AbstractValueEncoder;
import app.dispatch2.ModeDispatcher;
import app.ui.listeners.ClickDispatcher;
import insights.ActivityLauncher;
import theme.ContactSource;
import app.share.ContextFragment;
import util.DensityUtils;
import dismiss.DismissListener;
import gesture.GestureHandler;
import manager.PlotlineManager;
import bottomsheet.FlowBottomSheetDialog;
import fullpage.FullPageDialog;
import modal.ModalDialog;
import poll.ui.FloatingDialog;
import campaigns.FlowData;
import campaigns.FlowPage;
import campaigns.VideoPlayerConfig;
import tracking.InteractionTracker;

import java.util.ArrayList;
import java.util.Objects;

import so.plotline.insights.FlowViews.FullPageDialog.FlowActivity;

/**
 * Turns a FlowData into a shown dialog or activity. It also finds the views that flows point at
 * and shows the debug overlay.
 */
public final class FlowDialogs {
    public static FlowDialogs instance;
    public static WindowFocusWatcher focusWatcher;
    public ChallengeDetailLoader state;
    public ThemeConfig style;
    public FlowData flowData;
    public RectF bounds;

    public static void showFlow(FlowData flow, Activity activity, ContextFragment contextFragment,
                                ModeDispatcher dispatcher, InteractionTracker tracker, ModeDispatcher chainedDispatcher) {

        // Each case builds the dialog for flow.type and hands it to dispatcher along with tracker
        // and chainedDispatcher. A type that matches no case starts no session at all. MODAL,
        // FLOATER, PIPVIDEO and BOTTOMSHEET call startSession with nulls when no dialog could be
        // built.
        switch (flow.type) {

            case "MODAL": {
                ModalDialog modalDialog = new ModalDialog(activity, 2132083988);
                modalDialog.setContentView(LayoutInflater.from(activity).inflate(2131558720, null));
                modalDialog.setOnCancelListener(new DismissListener(modalDialog, 3));
                modalDialog.flowData = flow;
                modalDialog.contextFragment = contextFragment;

                View content = AbstractValueEncoder.createView(activity, flow, contextFragment);
                if (content == null) {
                    modalDialog = null;
                } else {
                    LinearLayout layout = modalDialog.findViewById(2131362710);

                    if (modalDialog.flowData == null) {
                        try {
                            modalDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (ContactSource.isValidColor(modalDialog.flowData.page.style.backgroundColor)) {
                            layout.setBackgroundColor(Color.parseColor(modalDialog.flowData.page.style.backgroundColor));
                        }
                        int cornerRadius = modalDialog.flowData.page.style.cornerRadius;
                        // The rounded drawable replaces the plain background set above, so its
                        // paint is given the same colour.
                        if (cornerRadius != 0) {
                            float radius = DensityUtils.toPx(cornerRadius);
                            // The eight values are x and y radii for top-left, top-right,
                            // bottom-right and bottom-left. A modal rounds all four corners.
                            float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
                            ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
                            drawable.getPaint().setColor(Color.parseColor(modalDialog.flowData.page.style.backgroundColor));
                            layout.setBackground(drawable);
                        }

                        layout.addView(content);

                        modalDialog.webView = ModalDialog.findWebView(content);
                        if (modalDialog.webView != null) {
                            // The web view call is posted so it runs after the content has been
                            // added to the dialog layout.
                            modalDialog.webView.post(new com.vungle.ads.internal.a_2(modalDialog, 19));
                        }
                    }
                }

                if (modalDialog != null) {
                    dispatcher.startSession(new ModeDispatcher(5, modalDialog, contextFragment), tracker, chainedDispatcher);
                } else {
                    dispatcher.startSession(null, null, null);
                }
                break;
            }

            case "FULLPAGECONTENT":
            case "FULLPAGEMODAL": {
                FullPageDialog fullPageDialog = new FullPageDialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                fullPageDialog.setContentView(LayoutInflater.from(activity).inflate(2131558723, null));
                fullPageDialog.setOnCancelListener(new DismissListener(fullPageDialog, 2));
                fullPageDialog.getWindow().getAttributes().windowAnimations = 2132083984;

                fullPageDialog.flow = flow;
                fullPageDialog.contextFragment = contextFragment;
                // At least one page is required; an empty list throws here, outside any try. A
                // second page is optional and becomes an overlay.
                fullPageDialog.firstPage = (FlowPage) fullPageDialog.flow.page.pages.get(0);
                if (fullPageDialog.flow.page.pages.size() > 1) {
                    fullPageDialog.secondPage = (FlowPage) fullPageDialog.flow.page.pages.get(1);
                }
                if (fullPageDialog.secondPage != null) {
                    fullPageDialog.secondView = AbstractValueEncoder.buildView(new ContextThemeWrapper(activity, 2132083989),
                     fullPageDialog.secondPage, fullPageDialog.flow, fullPageDialog.contextFragment, false, true);
                }

                // FULLPAGEMODAL renders the whole flow, while FULLPAGECONTENT renders only the
                // first page.
                if (Objects.equals(fullPageDialog.flow.type, "FULLPAGEMODAL")) {
                    fullPageDialog.firstView = AbstractValueEncoder.createView(activity, fullPageDialog.flow, fullPageDialog.contextFragment);
                } else {
                    fullPageDialog.firstView = AbstractValueEncoder.buildView(new ContextThemeWrapper(activity, 2132083989), fullPageDialog.firstPage, fullPageDialog.flow, fullPageDialog.contextFragment, false, true);
                }
                if (fullPageDialog.firstView != null) {
                    ViewGroup container = null;

                    // Each stage has its own try, so a failure in the overlay or the close button
                    // still lets the frame be attached. If this stage fails, container stays null
                    // and nothing is attached, but the session below still starts.
                    try {
                        LinearLayout layout = fullPageDialog.findViewById(2131362710);
                        if (fullPageDialog.flow == null) {
                            try {
                                fullPageDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (ContactSource.isValidColor(fullPageDialog.flow.page.style.backgroundColor)) {
                                layout.setBackgroundColor(Color.parseColor(fullPageDialog.flow.page.style.backgroundColor));
                            }

                            int cornerRadius = fullPageDialog.flow.page.style.cornerRadius;
                            if (cornerRadius != 0) {
                                float radius = DensityUtils.toPx(cornerRadius);
                                // Only the first four values are non-zero, so just the top two
                                // corners are rounded.
                                float[] radii = {radius, radius, radius, radius, 0.0F, 0.0F, 0.0F, 0.0F};
                                ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
                                drawable.getPaint().setColor(Color.parseColor(fullPageDialog.flow.page.style.backgroundColor));
                                layout.setBackground(drawable);
                            }

                            ScrollView scrollView = new ScrollView(fullPageDialog.getContext());
                            scrollView.setFillViewport(true);
                            scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                            scrollView.addView(fullPageDialog.firstView);

                            fullPageDialog.contentFrame = new FrameLayout(fullPageDialog.getContext());
                            fullPageDialog.contentFrame.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                            fullPageDialog.contentFrame.addView(scrollView);
                            container = layout;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (container != null) {
                        try {
                            if (fullPageDialog.secondView != null) {
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
                                params.gravity = AbstractValueEncoder.gravityFromName(fullPageDialog.secondPage.horizontalAlign) | AbstractValueEncoder.gravityFromName(fullPageDialog.secondPage.verticalAlign);
                                // Margins are stored as top, right, bottom, left, while setMargins
                                // takes left, top, right, bottom.
                                int top = (int) DensityUtils.toPx(fullPageDialog.secondPage.margins[0]);
                                int right = (int) DensityUtils.toPx(fullPageDialog.secondPage.margins[1]);
                                int bottom = (int) DensityUtils.toPx(fullPageDialog.secondPage.margins[2]);
                                int left = (int) DensityUtils.toPx(fullPageDialog.secondPage.margins[3]);
                                params.setMargins(left, top, right, bottom);
                                // This is added after the scroll view, so the second page floats
                                // above the scrolling content.
                                fullPageDialog.contentFrame.addView(fullPageDialog.secondView, params);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            VideoPlayerConfig video = fullPageDialog.flow.page.video;
                            int iconSize = (int) DensityUtils.toPx(video.minPipIconSize);
                            int iconMargin = (int) DensityUtils.toPx(video.pipIconMargin);
                            View closeButton = DensityUtils.createImageView(activity, video.closeButtonUrl, iconSize, 51, iconMargin + 60, 0, 0, iconMargin);
                            if (closeButton != null) {
                                // This is added last, so the close button sits above both pages.
                                fullPageDialog.contentFrame.addView(closeButton);
                                closeButton.setOnClickListener(new ClickDispatcher(fullPageDialog, 12));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        container.addView(fullPageDialog.contentFrame);
                    }
                }

                // Unlike the other dialog types, this case always starts a session, even when
                // firstView is null and the dialog is empty.
                dispatcher.startSession(new ModeDispatcher(7, fullPageDialog, contextFragment), tracker, chainedDispatcher);
                break;
            }
            case "ACTIVITY": {
                Intent intent = new Intent(activity, FlowActivity.class);
                // The flow reaches the activity through static fields, which must be set before
                // the launcher starts it. A later ACTIVITY flow overwrites them.
                FlowActivity.flow = flow;
                FlowActivity.contextFragment = contextFragment;
                dispatcher.startSession(new ActivityLauncher(activity, intent, contextFragment), tracker, chainedDispatcher);
                break;
            }
            case "FLOATER": {
                int defaultStyle = FloaterDialog.defaultStyle;
                FloaterDialog floaterDialog;
                // && binds tighter than ||, so the last two lines reject only a first page whose
                // offsetX and offsetY are both zero. Any failed check leaves floaterDialog null,
                // and an empty session is started below.
                if (activity == null || !flow.enabled || !flow.page.enabled || flow.page.pages.size() < 2
                        || !((FlowPage) flow.page.pages.get(0)).type.equals("IMAGE")
                        || !((FlowPage) flow.page.pages.get(1)).type.equals("IMAGE")
                        || ((FlowPage) flow.page.pages.get(0)).offsetX.floatValue() == 0.0F
                        && ((FlowPage) flow.page.pages.get(0)).offsetY.floatValue() == 0.0F) {
                    floaterDialog = null;
                } else {
                    floaterDialog = new FloaterDialog(activity, 2132083993);
                    floaterDialog.gravity = 1;
                    floaterDialog.alignRight = true;
                    floaterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    floaterDialog.getWindow().setFlags(8, 8);
                    floaterDialog.context = activity;
                    FlowPage page = flow.page;
                    floaterDialog.page = page;
                    floaterDialog.flow = flow;
                    int screenHeight = DensityUtils.getScreenHeight();
                    int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                    floaterDialog.screenWidth = screenWidth;
                    int marginTop = (int) DensityUtils.toPx(flow.page.margins[0]);
                    int marginRight = (int) DensityUtils.toPx(flow.page.margins[1]);
                    int marginBottom = (int) DensityUtils.toPx(flow.page.margins[2]);
                    int marginLeft = (int) DensityUtils.toPx(flow.page.margins[3]);
                    int imageMarginRight = (int) DensityUtils.toPx(((FlowPage) page.pages.get(0)).margins[1]);
                    ArrayList pages = page.pages;
                    int imageMarginLeft = (int) DensityUtils.toPx(((FlowPage) pages.get(0)).margins[3]);
                    int height = (int) DensityUtils.toPx(((FlowPage) pages.get(0)).offsetY);
                    int width = (int) DensityUtils.toPx(((FlowPage) pages.get(0)).offsetX) + marginLeft + imageMarginLeft + imageMarginRight;
                    int endWidth = (int) DensityUtils.toPx(((FlowPage) pages.get(0)).offsetX) + marginRight + imageMarginLeft + imageMarginRight;
                    // With window gravity 0, x and y are offsets of the window centre from the
                    // screen centre, so this puts the window's left edge on the screen's left
                    // edge. For example, screen width 1080, image width 200, left margin 16 and no
                    // image margins give width 216 and startX -(864) / 2 = -432.
                    floaterDialog.startX = -(screenWidth - width) / 2;
                    // Mirror of startX for the right edge, using the right margin instead. For
                    // example, screen width 1080 and endWidth 216 give endX 432.
                    floaterDialog.endX = (screenWidth - endWidth) / 2;
                    floaterDialog.contextFragment = contextFragment;
                    GradientDrawable background = new GradientDrawable();
                    background.setColor(0);
                    floaterDialog.getWindow().setBackgroundDrawable(background);
                    WindowManager.LayoutParams sizeAttributes = floaterDialog.getWindow().getAttributes();
                    sizeAttributes.width = -2;
                    sizeAttributes.height = -2;
                    floaterDialog.getWindow().setAttributes(sizeAttributes);
                    floaterDialog.container = new FrameLayout(floaterDialog.getContext());
                    floaterDialog.container.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
                    WindowManager.LayoutParams positionAttributes = floaterDialog.getWindow().getAttributes();
                    positionAttributes.gravity = 0;
                    if (flow.page.horizontalAlign.equals("START")) {
                        positionAttributes.x = floaterDialog.startX;
                        floaterDialog.alignRight = false;
                        // This is written to the live window attributes before setAttributes below
                        // applies them.
                        floaterDialog.getWindow().getAttributes().windowAnimations = 2132083985;
                    } else {
                        positionAttributes.x = floaterDialog.endX;
                        floaterDialog.alignRight = true;
                        floaterDialog.getWindow().getAttributes().windowAnimations = 2132083986;
                        // The window width has to be the one used to compute endX; otherwise the
                        // window would not end at the right edge.
                        width = endWidth;
                    }

                    if (flow.page.verticalAlign.equals("BOTTOM")) {
                        // This is the same centre-based offset, applied vertically. For example,
                        // screen height 2000, height 200 and marginBottom 40 give y 900 - 40 =
                        // 860.
                        positionAttributes.y = (screenHeight - height) / 2 - marginBottom;
                    } else {
                        positionAttributes.y = -(screenHeight - height) / 2 + marginTop;
                    }

                    floaterDialog.getWindow().setAttributes(positionAttributes);
                    floaterDialog.getWindow().setLayout(width, height);
                    if (pages.size() >= 2) {
                        View imageView = AbstractValueEncoder.buildView(floaterDialog.getContext(), (FlowPage) pages.get(0), flow, contextFragment, false, true);
                        // If the first image view cannot be built, no content view is set. The
                        // dialog is still returned and a session is started with it.
                        if (imageView != null) {
                            imageView.setOnTouchListener(floaterDialog);
                            floaterDialog.container.addView(imageView);
                            floaterDialog.secondaryView = AbstractValueEncoder.buildView(floaterDialog.getContext(), (FlowPage) pages.get(1), flow, contextFragment, false, true);
                            // Children stack in the order they are added: the first page image,
                            // the second page view over it, then the banner on top.
                            floaterDialog.container.addView(floaterDialog.secondaryView);
                            BannerSpec banner = page.banner;
                            if (banner.visible) {
                                ImageView bannerView = new ImageView(floaterDialog.getContext());
                                String url = (String) banner.url;
                                DensityUtils.loadImageInto(floaterDialog.getContext(), url, bannerView);
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) DensityUtils.toPx(banner.width), (int) DensityUtils.toPx(banner.height));
                                params.gravity = 8388661;
                                bannerView.setLayoutParams(params);
                                floaterDialog.container.addView(bannerView);
                                bannerView.setOnClickListener(new FloaterClickListener(floaterDialog, 0));
                            }

                            floaterDialog.setContentView(floaterDialog.container);
                            floaterDialog.secondaryView.setOnClickListener(new FloaterClickListener(floaterDialog, 1));
                            floaterDialog.setPosition();
                        }
                    }

                    floaterDialog.gestureDetector = new GestureDetector(floaterDialog.getContext(), new GestureHandler(floaterDialog, 1));
                }

                if (floaterDialog != null) {
                    dispatcher.startSession(new ModeDispatcher(3, floaterDialog, contextFragment), tracker, chainedDispatcher);
                } else {
                    dispatcher.startSession(null, null, null);
                }

                return;
            }
            case "PIPVIDEO": {
                int defaultFlags = PipVideoDialog.defaultFlags;
                PipVideoDialog pipDialog = null;
                if (!PipVideoDialog.isSupported(flow.page)) {
                    pipDialog = new PipVideoDialog(activity, 2132083993);
                    pipDialog.width = 300.0F;
                    pipDialog.height = 300.0F;
                    pipDialog.hidden = false;
                    pipDialog.offsetY = 0;
                    pipDialog.scale = 1.0F;
                    pipDialog.config = new VideoPlayerConfig();
                    pipDialog.showButtons = true;
                    pipDialog.videoSource = null;
                    pipDialog.getWindow().setFlags(8, 8);
                    pipDialog.contextFragment = contextFragment;
                    pipDialog.flow = flow;
                    pipDialog.screenHeight = DensityUtils.getScreenHeight();
                    pipDialog.screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                    pipDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    if (flow.page.pages.size() > 0) {
                        pipDialog.videoSource = ((FlowPage) flow.page.pages.get(0)).videoSource;
                        // The buttons are hidden only when both URLs are non-empty. A first page
                        // must carry a non-null videoSource.
                        if (!pipDialog.videoSource.primaryUrl.isEmpty() && !pipDialog.videoSource.secondaryUrl.isEmpty()) {
                            pipDialog.showButtons = false;
                        }
                    }

                    // Corner radius and margins move from the flow onto the dialog. They are
                    // zeroed in the shared flow before bindPage and createView, so the content is
                    // built without them. This changes the caller's FlowData: showing the same
                    // object again reads a zero radius and zero margins.
                    pipDialog.savedCornerRadius = flow.page.style.cornerRadius;
                    flow.page.style.cornerRadius = 0;
                    pipDialog.marginTop = (int) DensityUtils.toPx(flow.page.margins[0]);
                    pipDialog.marginRight = (int) DensityUtils.toPx(flow.page.margins[1]);
                    pipDialog.marginBottom = (int) DensityUtils.toPx(flow.page.margins[2]);
                    pipDialog.marginLeft = (int) DensityUtils.toPx(flow.page.margins[3]);
                    flow.page.margins[0] = 0.0F;
                    flow.page.margins[1] = 0.0F;
                    flow.page.margins[2] = 0.0F;
                    flow.page.margins[3] = 0.0F;
                    pipDialog.setOnCancelListener(new CancelListener(contextFragment, flow));
                    pipDialog.bindPage(flow.page);
                    pipDialog.rootLayout = new FrameLayout(activity);
                    pipDialog.rootLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                    // The initial window size is 300 by 300 raw pixels, not converted with toPx
                    // like the margins.
                    pipDialog.getWindow().setLayout((int) pipDialog.width, (int) pipDialog.height);
                    pipDialog.background = new GradientDrawable();
                    pipDialog.background.setColor(0);
                    pipDialog.iconSize = (int) DensityUtils.toPx(pipDialog.config.minPipIconSize);
                    pipDialog.maxIconSize = (int) DensityUtils.toPx(pipDialog.config.maxPipIconSize);
                    pipDialog.iconMargin = (int) DensityUtils.toPx(pipDialog.config.pipIconMargin);
                    pipDialog.expandButton = DensityUtils.createImageView(activity, pipDialog.config.expandUrl, pipDialog.iconSize, 53, pipDialog.iconMargin, pipDialog.iconMargin, 0, 0);
                    // offsetY is still 0 here, so the minimize button starts at the plain icon
                    // margin.
                    pipDialog.minimizeButton = DensityUtils.createImageView(activity, pipDialog.config.minimizeUrl, pipDialog.maxIconSize, 53, pipDialog.iconMargin + pipDialog.offsetY, pipDialog.iconMargin, 0, 0);
                    pipDialog.closeButton = DensityUtils.createImageView(activity, pipDialog.config.closeButtonUrl, pipDialog.iconSize, 51, pipDialog.iconMargin, 0, 0, pipDialog.iconMargin);
                    pipDialog.contentView = AbstractValueEncoder.createView(activity, flow, contextFragment);
                    pipDialog.videoView = AbstractValueEncoder.findVideoView(pipDialog.contentView);
                    View content = pipDialog.contentView;
                    if (content != null) {
                        // The content is added before the buttons, so the buttons draw above it.
                        pipDialog.rootLayout.addView(content);
                        if (pipDialog.expandButton != null && pipDialog.showButtons) {
                            pipDialog.rootLayout.addView(pipDialog.expandButton);
                            pipDialog.expandButton.setOnClickListener(new PipClickListener(pipDialog, 0));
                        }

                        if (pipDialog.minimizeButton != null && pipDialog.showButtons) {
                            pipDialog.rootLayout.addView(pipDialog.minimizeButton);
                            pipDialog.minimizeButton.setOnClickListener(new PipClickListener(pipDialog, 1));
                        }

                        if (pipDialog.closeButton != null) {
                            pipDialog.rootLayout.addView(pipDialog.closeButton);
                            // Close goes through ClickDismissListener for the flow, not through
                            // PipClickListener like the other two buttons.
                            pipDialog.closeButton.setOnClickListener(new ClickDismissListener(contextFragment, flow, 1));
                        }

                        pipDialog.getWindow().setElevation(10.0F);
                        pipDialog.setContentView(pipDialog.rootLayout);
                        pipDialog.applyPipLayout();
                        if (flow.page.horizontalAlign.equals("START")) {
                            pipDialog.getWindow().getAttributes().windowAnimations = 2132083985;
                        } else {
                            pipDialog.getWindow().getAttributes().windowAnimations = 2132083986;
                        }

                        pipDialog.gestureDetector = new GestureDetector(activity, new PipGestureListener(pipDialog, contextFragment, flow));
                    }
                }

                if (pipDialog != null) {
                    dispatcher.startSession(new ModeDispatcher(2, pipDialog, contextFragment), tracker, chainedDispatcher);
                } else {
                    dispatcher.startSession(null, null, null);
                }

                return;
            }
            case "BOTTOMSHEET": {
                FlowBottomSheetDialog bottomSheetDialog = new FlowBottomSheetDialog(activity, 2132083992);
                bottomSheetDialog.setContentView(LayoutInflater.from(activity).inflate(2131558720, null));
                bottomSheetDialog.setOnCancelListener(new DismissListener(bottomSheetDialog, 1));
                bottomSheetDialog.flowData = flow;
                bottomSheetDialog.contextFragment = contextFragment;

                View content = AbstractValueEncoder.createView(activity, flow, contextFragment);
                if (content == null) {
                    bottomSheetDialog = null;
                } else {
                    LinearLayout layout = bottomSheetDialog.findViewById(2131362710);

                    if (bottomSheetDialog.flowData == null) {
                        try {
                            bottomSheetDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (ContactSource.isValidColor(bottomSheetDialog.flowData.page.style.backgroundColor)) {
                            layout.setBackgroundColor(Color.parseColor(bottomSheetDialog.flowData.page.style.backgroundColor));
                        }

                        int cornerRadius = bottomSheetDialog.flowData.page.style.cornerRadius;
                        if (cornerRadius != 0) {
                            float radius = DensityUtils.toPx(cornerRadius);
                            // As in the full page case, the top corners are rounded and the bottom
                            // corners stay square.
                            float[] radii = {radius, radius, radius, radius, 0.0F, 0.0F, 0.0F, 0.0F};
                            ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
                            drawable.getPaint().setColor(Color.parseColor(bottomSheetDialog.flowData.page.style.backgroundColor));
                            layout.setBackground(drawable);
                        }

                        layout.addView(content);

                        try {
                            bottomSheetDialog.getBehavior().setState(3);
                            // In landscape the sheet is limited to the page's configured height
                            if (bottomSheetDialog.getContext().getResources().getConfiguration().orientation == 2) {
                                // A null maxHeight throws inside this try and is only logged; the
                                // sheet is still shown.
                                int maxHeight = (int) DensityUtils.toPx(bottomSheetDialog.flowData.page.maxHeight.intValue());
                                bottomSheetDialog.getBehavior().setMaxHeight(maxHeight);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (bottomSheetDialog != null) {
                    dispatcher.startSession(new ModeDispatcher(6, bottomSheetDialog, contextFragment), tracker, chainedDispatcher);
                } else {
                    dispatcher.startSession(null, null, null);
                }
                break;
            }

        }
    }

    // Looks for the view with the given tag inside the visible fragment of that class name,
    // falling back to the current dialog fragment, or inside the activity content otherwise.
    public static View findFlowView(Activity activity, String fragmentName, String tag) {
        ContactObserver.ensureInitialized();
        View flowView = null;

        if (activity == null) {
            return null;
        }

        boolean fromDialogFragment = false;
        // fragmentName must be non-null, since it is dereferenced before the try. An empty name or
        // a non-NATIVE screen source searches the whole activity content instead.
        if (!fragmentName.equals("") && SdkState.getInstance().screenSource.equals("NATIVE")) {
            try {
                SdkState.getInstance().getClass();
                for (Fragment fragment : (ArrayList<Fragment>) SdkState.getInstance().getFragments()) {
                    // A NavHostFragment is replaced by the child it holds, unless the caller asked
                    // for NavHostFragment itself.
                    if (fragment instanceof NavHostFragment && !fragmentName.equals("NavHostFragment")) {
                        fragment = ((NavHostFragment) fragment).getChildFragmentManager().getPrimaryNavigationFragment();
                    }

                    // There is no break. If several visible fragments match, the last one in the
                    // list wins.
                    if (fragment != null && fragment.getClass().getSimpleName().equals(fragmentName) && fragment.isVisible() && fragment.getView() != null) {
                        flowView = com.bumptech.glide.c_2.d(activity, fragment.getView(), tag);
                    }
                }
                // The current dialog fragment is tried only when no regular fragment matched.
                // fromDialogFragment records that this path was taken.
                if (flowView == null) {
                    Fragment dialogFragment = ModeDispatcher.findNativeDialogFragment();
                    if (dialogFragment != null && dialogFragment.getClass().getSimpleName().equals(fragmentName)) {
                        flowView = com.bumptech.glide.c_2.d(activity, dialogFragment.getView(), tag);
                        fromDialogFragment = true;
                    }
                }
            } catch (Exception e) {
                // Any failure is logged, and whatever was found before it is returned.
                e.printStackTrace();
            }
        } else {
            flowView = com.bumptech.glide.c_2.d(activity, activity.findViewById(android.R.id.content), tag);
        }
        if (flowView != null && !fromDialogFragment) {
            SdkState.getInstance().getClass();
        }
        return flowView;
    }

    /**
     * The instance is created on the first call, without locking. All four fields start null.
     */
    public static FlowDialogs getInstance() {
        if (instance == null) {
            instance = new FlowDialogs();
            instance.state = null;
            instance.style = null;
            instance.flowData = null;
            instance.bounds = null;
        }
        return instance;
    }

    /**
     * This does nothing unless debugFlag is set. The overlay is shown only while no watcher exists
     * yet; every call then registers a fresh watcher on this activity's content view.
     */
    public static void attachFocusWatcher(Activity activity) {
        if (SdkState.getInstance().debugFlag) {
            PlotlineManager.getInstance().flush();

            if (focusWatcher == null) {
                showOverlay(activity);
            }
            focusWatcher = new WindowFocusWatcher(activity);
            activity.findViewById(android.R.id.content).getViewTreeObserver().addOnWindowFocusChangeListener(focusWatcher);
        }
    }

    public static void showOverlay(Activity activity) {
        try {
            // This is read before create, so an earlier dialog reopens at its saved lastX and
            // lastY.
            boolean existing = FloatingDialog.instance != null;
            FloatingDialog dialog = FloatingDialog.create(activity);

            if (!dialog.isShowing()) dialog.show();
            if (existing) {
                dialog.setPosition((int) FloatingDialog.lastX, (int) FloatingDialog.lastY);
            } else {
                FloatingDialog.lastX = 0;
                // A first dialog starts at x 0. For example, status bar height 60 and content
                // height 400 give y (60 - 400) / 2 - 250 = -420.
                FloatingDialog.lastY = ((dialog.statusBarHeight - FloatingDialog.contentHeight) / 2f) - 250;
                dialog.setPosition((int) FloatingDialog.lastX, (int) FloatingDialog.lastY);
            }
            dialog.buttonRow.setOnClickListener(new SwitchClickListener(2, dialog, activity));

            TextView screenNameText = dialog.backgroundFrame.findViewById(2131363143);
            String screenName = SdkState.getInstance().currentScreen;

            // A missing screen name shows as empty text, and a leading "a:" is stripped, so
            // "a:Home" shows as "Home".
            if (screenName == null) {
                screenName = "";
            } else if (screenName.startsWith("a:")) {
                screenName = screenName.substring(2);
            }
            screenNameText.setText(screenName);
            SdkState.getInstance().typefaceListener = new TextViewTypefaceListener(screenNameText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
