// Stand-in for com.vojtkovszky.billinghelper: billing settings; none are kept here.
package com.vojtkovszky.billinghelper;

public class BillingBuilderConfig {}
