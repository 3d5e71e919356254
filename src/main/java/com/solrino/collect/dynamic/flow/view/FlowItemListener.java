/*
 * Receives the actions a user takes on a timeline card, each with the item data and, for most
 * actions, the clicked view and an int s. The nested helper class holds two kinds of static
 * methods. The empty ones take the listener and never call it. The flag-mask ones reject a
 * non-null last argument, swap chosen arguments for defaults according to bits in flag, and then
 * forward to the matching listener method.
 */
package com.solrino.collect.dynamic.flow.view;

import android.view.View;

import com.solrino.data.adv.DataAdv;
import com.solrino.unitydata.TimelineItemResp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FlowItemListener {

    /**
     * Here s comes last, not right after the view as in most sibling callbacks, so its flag helper
     * tests bit 4 instead of bit 2.
     */
    void onItemCardClick(@Nullable View view, @Nullable TimelineItemResp data, int s);

    void onLivingClick(@Nullable View view, int s, @Nullable TimelineItemResp data);

    void onVideoClick(int s, @Nullable View viewForJump, @Nullable TimelineItemResp data);

    void onContentClick(@Nullable View view, @Nullable TimelineItemResp data);

    void onShareClick(@Nullable View view, int s, @Nullable TimelineItemResp data);

    void onMoreClick(@Nullable View view, int s, @Nullable TimelineItemResp data);

    void onCommentClick(@Nullable View view, int s, @Nullable TimelineItemResp data);

    void onAvatarClick(@Nullable View view, int s, @Nullable TimelineItemResp data, long groupId, long userResp);

    /**
     * The only callback that carries a DataAdv instead of a timeline item.
     */
    void onActiveClick(@Nullable View view, int s, @Nullable DataAdv info);

    /**
     * Takes no view; groupRelationType is declared nullable and is forwarded as given.
     */
    void onGroupTitleClick(@Nullable Integer groupRelationType, @Nullable TimelineItemResp data, int s);

    /**
     * Takes only s and the item, with no view.
     */
    void onImageClick(int s, @Nullable TimelineItemResp data);

    void onDetailClick(@Nullable View view, @Nullable TimelineItemResp data);

    void onLikeClick(@Nullable View view, int s, @Nullable TimelineItemResp data);

    /**
     * A long press on a card; nothing by default.
     */
    default void onItemLongClick(@Nullable View view, @Nullable TimelineItemResp data) {
    }

    /**
     * In every flag-mask method the bit tested matches the argument's position in the listener
     * method: 1 for the first, 2 for the second, 4 for the third. A set bit replaces s with 0, or
     * the view with null. onDetailClick and onContentClick exist only in the empty form.
     */
    final class DynamicItemListenerDefaults {
        /**
         * Ignores all its arguments; only the flag overload below reaches the listener.
         */
        public static void onImageClick(@NotNull FlowItemListener flowItemListener, int s, @Nullable TimelineItemResp data) {
        }

        /**
         * s is the first listener parameter, so bit 1 selects 0: flag 1 calls onImageClick(0,
         * data), and flag 0 forwards s unchanged. data is never replaced.
         */
        public static void onImageClick(FlowItemListener flowItemListener, int s, TimelineItemResp data, int flag, Object object) {
            // Every flag overload rejects a non-null trailing object with
            // UnsupportedOperationException before touching the listener.
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onImageClick");
            } else {
                int useS = 0;
                if ((flag & 1) != 0) {
                    useS = 0;
                } else {
                    useS = s;
                }

                flowItemListener.onImageClick(useS, data);
            }
        }

        public static void onItemCardClick(@NotNull FlowItemListener flowItemListener, @Nullable View view, @Nullable TimelineItemResp data, int s) {
        }

        /**
         * s is the third listener parameter, so bit 4 selects the default: flag 4 with s 7 calls
         * onItemCardClick(view, data, 0).
         */
        public static void onItemCardClick(FlowItemListener flowItemListener, View view, TimelineItemResp data, int s, int flag, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onItemCardClick");
            } else {
                int useS = 0;
                if ((flag & 4) != 0) {
                    useS = 0;
                } else {
                    useS = s;
                }

                flowItemListener.onItemCardClick(view, data, useS);
            }
        }

        public static void onLikeClick(@NotNull FlowItemListener flowItemListener, @Nullable View view, int s, @Nullable TimelineItemResp data) {
        }

        /**
         * Bit 2 marks s, the second listener parameter; view and data pass through even when null.
         */
        public static void onLikeClick(FlowItemListener flowItemListener, View view, int s, TimelineItemResp data, int flag, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onLikeClick");
            } else {
                int useS = 0;
                if ((flag & 2) != 0) {
                    useS = 0;
                } else {
                    useS = s;
                }

                flowItemListener.onLikeClick(view, useS, data);
            }
        }

        public static void onDetailClick(@NotNull FlowItemListener flowItemListener, @Nullable View view, @Nullable TimelineItemResp data) {
        }

        public static void onGroupTitleClick(@NotNull FlowItemListener flowItemListener, @Nullable Integer groupId, @Nullable TimelineItemResp data, int s) {
        }

        /**
         * Bit 4 replaces s with 0; groupRelationType and data stay as given, including null.
         */
        public static void onGroupTitleClick(FlowItemListener flowItemListener, Integer groupRelationType, TimelineItemResp data, int s, int flag, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onGroupTitleClick");
            } else {
                int useS;
                if ((flag & 4) != 0) {
                    useS = 0;
                } else {
                    useS = s;
                }

                flowItemListener.onGroupTitleClick(groupRelationType, data, useS);
            }
        }

        public static void onActiveClick(@NotNull FlowItemListener flowItemListener, @Nullable View view, int s, @Nullable DataAdv info) {
        }

        /**
         * Same bit-2 rule as the other callbacks, but the DataAdv info is forwarded unchanged
         * instead of a timeline item.
         */
        public static void onActiveClick(FlowItemListener flowItemListener, View view, int s, DataAdv info, int flag, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onActiveClick");
            } else {
                int useS = 0;
                if ((flag & 2) != 0) {
                    useS = 0;
                } else {
                    useS = s;
                }

                flowItemListener.onActiveClick(view, useS, info);
            }
        }

        public static void onAvatarClick(@NotNull FlowItemListener flowItemListener, @Nullable View view, int s, @Nullable TimelineItemResp data, long groupId, long userResp) {
        }

        /**
         * Only s can be defaulted. groupId and userResp always pass through, so flag 2 gives
         * onAvatarClick(view, 0, data, groupId, userResp).
         */
        public static void onAvatarClick(FlowItemListener flowItemListener, View view, int s, TimelineItemResp data, long groupId, long userResp, int flag, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onAvatarClick");
            } else {
                int useS;
                if ((flag & 2) != 0) {
                    useS = 0;
                } else {
                    useS = s;
                }

                flowItemListener.onAvatarClick(view, useS, data, groupId, userResp);
            }
        }

        public static void onMoreClick(@NotNull FlowItemListener flowItemListener, @Nullable View view, int s, @Nullable TimelineItemResp data) {
        }

        /**
         * Only bit 2 is tested; flag 1, for example, still forwards s unchanged to onMoreClick.
         */
        public static void onMoreClick(FlowItemListener flowItemListener, View view, int s, TimelineItemResp data, int flag, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onMoreClick");
            } else {
                int useS;
                if ((flag & 2) != 0) {
                    useS = 0;
                } else {
                    useS = s;
                }

                flowItemListener.onMoreClick(view, useS, data);
            }
        }

        public static void onVideoClick(@NotNull FlowItemListener flowItemListener, int s, @Nullable View view, @Nullable TimelineItemResp data) {
        }

        /**
         * Two independent bits apply here: 1 sets s to 0 and 2 sets the view to null. Flag 3 calls
         * onVideoClick(0, null, data), and flag 2 keeps s but drops the view.
         */
        public static void onVideoClick(FlowItemListener flowItemListener, int s, View view, TimelineItemResp data, int flag, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onVideoClick");
            } else {
                int useS = 0;
                if ((flag & 1) != 0) {
                    useS = 0;
                } else {
                    useS = s;
                }

                View useView;
                if ((flag & 2) != 0) {
                    useView = null;
                } else {
                    useView = view;
                }

                flowItemListener.onVideoClick(useS, useView, data);
            }
        }

        public static void onLivingClick(@NotNull FlowItemListener flowItemListener, @Nullable View view, int s, @Nullable TimelineItemResp data) {
        }

        public static void onCommentClick(@NotNull FlowItemListener flowItemListener, @Nullable View view, int s, @Nullable TimelineItemResp data) {
        }

        /**
         * Bit 2 zeroes s; flag 0 forwards all three arguments as given to onCommentClick.
         */
        public static void onCommentClick(FlowItemListener flowItemListener, View view, int s, TimelineItemResp data, int flag, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onCommentClick");
            } else {
                int useS;
                if ((flag & 2) != 0) {
                    useS = 0;
                } else {
                    useS = s;
                }

                flowItemListener.onCommentClick(view, useS, data);
            }
        }

        /**
         * Bit 2 zeroes s before onLivingClick; the empty onLivingClick form above never reaches
         * the listener.
         */
        public static void onLivingClick(FlowItemListener flowItemListener, View view, int s, TimelineItemResp data, int flag, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onLivingClick");
            } else {
                int useS;
                if ((flag & 2) != 0) {
                    useS = 0;
                } else {
                    useS = s;
                }

                flowItemListener.onLivingClick(view, useS, data);
            }
        }

        public static void onShareClick(@NotNull FlowItemListener flowItemListener, @Nullable View view, int s, @Nullable TimelineItemResp data) {
        }

        /**
         * Bit 2 zeroes s before onShareClick; view and data are always forwarded unchanged.
         */
        public static void onShareClick(FlowItemListener flowItemListener, View view, int s, TimelineItemResp data, int flag, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onShareClick");
            } else {
                int useS;
                if ((flag & 2) != 0) {
                    useS = 0;
                } else {
                    useS = s;
                }

                flowItemListener.onShareClick(view, useS, data);
            }
        }

        /**
         * Exists only in this empty form, so there is no default-substituting path to
         * onContentClick.
         */
        public static void onContentClick(@NotNull FlowItemListener flowItemListener, @Nullable View view, @Nullable TimelineItemResp data) {
        }
    }
}
