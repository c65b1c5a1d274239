package com.renvirix.data.events

class RefreshMeetingsEvent
