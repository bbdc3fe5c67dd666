package tc

// one end listener for the Lottie views
typealias AnimEndListener = listener.LottieCompletionListener
