(ns garderel.core
  "The functions that the Java entry class garderel.core hands its work to.")

(defn -main
  "Prints the arguments on one line, separated by single spaces."
  [& args]
  (apply println args))

(defn -equals
  "True exactly when x is a garderel.core: instances hold no state."
  [this x]
  (instance? garderel.core x))

(defn -toString
  "The class's name."
  [this]
  (.getName garderel.core))

(defn -hashCode
  "The same number for every instance: the hash of the class's name."
  [this]
  (hash (-toString this)))

(defn -clone
  "A new garderel.core."
  [this]
  (garderel.core.))
