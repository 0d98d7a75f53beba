package com.sy277.app2.model

/** Posted (sticky) after login when the PDD build has reward pop-ups to show. */
class PddEvent(val list: List<PddPopup>?)
