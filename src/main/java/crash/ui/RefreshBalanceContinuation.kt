package crash.ui
