package app.model

/** Posted when the user accepts the premium ringtone offer (DialogExplorePremiumRingtone); HomeFragment shows the premium ringtones. */
class PremiumOkEvent
