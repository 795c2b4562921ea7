/*
 * Wires HelpAndFeedbackActivity's seven clickable entries to its handler methods and removes those
 * listeners again on unbind. Each view is looked up under the root, stored in a field so unbind
 * can reach it, and given a DebouncingOnClickListener that forwards the click to the matching
 * handler.
 */
package com.torletix.sldc.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;

public class HelpAndFeedbackActivity_ViewBinding implements Unbinder {
  private HelpAndFeedbackActivity target;

  /**
   * Held only so unbind can detach the listener; the six view fields below serve the same purpose
   * for their entries.
   */
  private View tvAuctionRule;

  private View tvPaymentRule;

  private View tvBondRule;

  private View tvQaRule;

  private View tvServiceAgreement;

  private View tvFeedback;

  private View tvContacts;

  public HelpAndFeedbackActivity_ViewBinding(HelpAndFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can call it; a missing id makes findRequiredView
   * throw, with the quoted method name in the message.
   */
  public HelpAndFeedbackActivity_ViewBinding(final HelpAndFeedbackActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_auction_rule, "method 'onClickAuctionRule'");
    tvAuctionRule = view;
    // The debouncing listener ignores a click that follows another before it re-enables itself, so
    // a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAuctionRule();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payment_rule, "method 'onClickPaymentRule'");
    tvPaymentRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPaymentRule();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bond_rule, "method 'onClickBondRule'");
    tvBondRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBondRule();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qa_rule, "method 'onClickQARule'");
    tvQaRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQARule();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_agreement, "method 'onClickServiceAgreement'");
    tvServiceAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickServiceAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClickFeedbackRule'");
    tvFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedbackRule();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contacts, "method 'onClickContacts'");
    tvContacts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContacts();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is detached before its field is nulled, so the views stop holding listeners
    // that reach back to the activity.
    tvAuctionRule.setOnClickListener(null);
    tvAuctionRule = null;
    tvPaymentRule.setOnClickListener(null);
    tvPaymentRule = null;
    tvBondRule.setOnClickListener(null);
    tvBondRule = null;
    tvQaRule.setOnClickListener(null);
    tvQaRule = null;
    tvServiceAgreement.setOnClickListener(null);
    tvServiceAgreement = null;
    tvFeedback.setOnClickListener(null);
    tvFeedback = null;
    tvContacts.setOnClickListener(null);
    tvContacts = null;
  }
}
