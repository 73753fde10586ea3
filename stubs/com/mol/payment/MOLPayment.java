// Stand-in for the MOL payment SDK (billing): no payment is ever made, so every purchase stays unpaid.
package com.mol.payment;

public class MOLPayment {
}
