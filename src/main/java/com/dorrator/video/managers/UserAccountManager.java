/*
 * Reads cached auth tokens from Android's AccountManager for accounts of the single type given at
 * construction.
 */
package com.dorrator.video.managers;

import android.accounts.Account;
import android.accounts.AccountManager;

public class UserAccountManager {

    private final AccountManager accountManager;
    private final String accountType;

    public UserAccountManager(AccountManager accountManager, String accountType, String authority) {
        this.accountManager = accountManager;
        this.accountType = accountType;
    }

    /** The auth token of the named account of this type, or null. */
    public String getAuthToken(String accountName) {
        // Matches the account name exactly. peekAuthToken only reads the cache, using the account
        // type as the token type; it never prompts and gives null when no token is cached.
        for (Account account : accountManager.getAccountsByType(accountType)) {
            if (account.name.equals(accountName)) {
                return accountManager.peekAuthToken(account, accountType);
            }
        }
        return null;
    }
}
