package viewmodel

import androidx.databinding.ObservableField

/**
 * Item model of one keyword chip: its position picks the chip's colour.
 */
class KeywordViewModel(position: Int) {
    val position = ObservableField(position)
}
