/*
 * Pairs a label_name with a bgcolor string, both empty until set.
 */
package com.sy277.app.core.data.model

class RecommendLabel {
    var bgcolor: String? = ""

    var label_name: String? = ""
}
