package app.model

/** Posted when the account is deleted (ConfirmDeleteAccountFragment); LeftMenuFragment then refreshes its login state. */
class AccountDeleteEvent
