package model

/** Posted when the detail screen is left; DetailActivity then finishes with its closing animation. */
class BackFromDetailEvent
