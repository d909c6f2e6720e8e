// Stand-in for the account sign-in service (its SDK, sign-in page and user-info page are not
// rebuilt here): nobody is signed in unless a test's own call signs an account in; opening the
// sign-in or user-info page only records which page was asked for.
package app.stub.user;

import app.base.user.data.UserInfo;

public final class SignInService {

    /** The pages UserManager asks for. */
    public static final String PAGE_LOGIN = "login";
    public static final String PAGE_USER_INFO = "userInfo";

    private static UserInfo account;
    private static String lastPage;

    private SignInService() {
    }

    /** Signs the account in; null signs out (tests). */
    public static synchronized void signIn(UserInfo info) {
        account = info;
    }

    /** The signed-in account, or null. */
    public static synchronized UserInfo currentAccount() {
        return account;
    }

    public static synchronized void openPage(String page) {
        lastPage = page;
    }

    /** The page last asked for, or null; reading it clears it. */
    public static synchronized String takeLastPage() {
        String page = lastPage;
        lastPage = null;
        return page;
    }
}
