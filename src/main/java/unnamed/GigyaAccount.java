package unnamed;

/** The account type the main screen asks the sign-in service for. */
public class GigyaAccount {
}
