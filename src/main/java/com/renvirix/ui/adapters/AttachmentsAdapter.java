/*
 * Pager adapter that shows one AttachmentFragment per attachment and passes clicks to an
 * AttachmentListener. setAttachments replaces the list and bumps a generation counter. Item ids
 * combine that counter with the position, and every page reports POSITION_NONE, so after a reset
 * the pager drops the old fragments and builds new ones. Every page except the last is narrowed so
 * the next page shows at the edge.
 */
package com.renvirix.ui.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.renvirix.data.entities.AttachmentFile;
import com.renvirix.ui.fragments.AttachmentFragment;
import com.renvirix.ui.fragments.AttachmentFragment_;

import java.util.ArrayList;
import java.util.List;

public class AttachmentsAdapter extends FragmentPagerAdapter {

    private final AttachmentListener listener;

    private final List<AttachmentFile> attachments;

    /**
     * Incremented on each setAttachments call so that ids from an older list are never reused.
     */
    private long generation;

    public AttachmentsAdapter(FragmentManager fm, AttachmentListener listener) {
        super(fm);
        this.listener = listener;
        this.attachments = new ArrayList<>();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The base class may hand back a fragment already held by the FragmentManager instead of
        // calling getItem, so the listener is set here to cover both new and restored fragments.
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof AttachmentFragment) {
            ((AttachmentFragment) obj).setListener(listener);
        }
        return obj;
    }

    @Override
    public Fragment getItem(int position) {
        return AttachmentFragment_.getInstance(attachments.get(position));
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<AttachmentFile> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentFile> attachments) {
        this.attachments.clear();
        this.attachments.addAll(attachments);
        generation++;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return attachments.size();
    }

    @Override
    public long getItemId(int position) {
        // The generation goes in the high 32 bits and the position in the low bits: generation 2
        // with position 3 gives 8589934595, which differs from position 3's id in any other
        // generation.
        return (generation << 32) + position;
    }

    @Override
    public float getPageWidth(int position) {
        // With three attachments, pages 0 and 1 take 85% of the width and page 2 takes the full
        // default width; a single attachment always gets the default.
        if (attachments.size() > 1) {
            if (position == attachments.size() - 1) {
                return super.getPageWidth(position);
            } else {
                return 0.85F;
            }
        } else {
            return super.getPageWidth(position);
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    public interface AttachmentListener {
        void onAttachmentClick(AttachmentFile attachmentFile);
    }
}
