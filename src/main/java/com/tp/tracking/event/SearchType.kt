package com.tp.tracking.event

enum class SearchType(val value: String) {
    /**
     * KEYWORD is SearchProcessEvent's starting searchType; SearchUnexpectedEvent's builder starts
     * with none.
     */
    KEYWORD("keyword"), COLLECTION("collection"), CATEGORY("category"), HASHTAG("hashtag");

    companion object {
        fun getValue(type: SearchType): String {
            return type.value
        }
    }
}
