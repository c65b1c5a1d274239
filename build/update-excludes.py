#!/usr/bin/env python3
"""Adds to excluded-sources.txt every source file that fails to compile, and the files that need the
classes of an excluded file, until `mvn test-compile` passes (tests stand on it as test/<path>). --retry first takes every listed file back in.
Usage: build/update-excludes.py [--retry] [extra mvn args]"""
import os, re, subprocess, sys

LIST = "excluded-sources.txt"
ROOT = "src/main/java"
TESTS = "src/test/java"
ERR = re.compile(r"(?:file://)?\S*?/(src|test)-included/(\S+?\.(?:kt|java))(?::\d+:\d+|:\[\d+,\d+\])")

def sources():
    # Tests stand on the list as test/<path under src/test/java>.
    for root, prefix in ((ROOT, ""), (TESTS, "test/")):
        for d, _, fs in os.walk(root):
            for f in fs:
                if f.endswith((".kt", ".java")):
                    yield prefix + os.path.relpath(os.path.join(d, f), root)

def declared(path):
    full = os.path.join(TESTS, path[5:]) if path.startswith("test/") else os.path.join(ROOT, path)
    text = open(full, encoding="utf-8", errors="replace").read()
    pkg = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
    # The file's own name and its top-level Kotlin declarations.
    names = {os.path.basename(path).split(".")[0]} | set(re.findall(
        r"^(?:(?:public|internal|abstract|open|sealed|data|enum|inline|annotation|const|suspend|value|fun)\s+)*"
        r"(?:class|interface|object|typealias|fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.]+(?:<[^=(]*>)?\??\.)?(\w+)", text, re.M))
    return (pkg.group(1) if pkg else ""), names, text, set(re.findall(r"\w+", text))

def main():
    retry = "--retry" in sys.argv
    args = [a for a in sys.argv[1:] if a != "--retry"]
    all_files = sorted(sources())
    excluded = set() if retry else {l.strip() for l in open(LIST) if l.strip() and not l.startswith("#")}
    info = {f: declared(f) for f in all_files}
    while True:
        open(LIST, "w").write("".join(f + "\n" for f in sorted(excluded)))
        run = subprocess.run(["mvn", "-q", "-o", "test-compile", *args], capture_output=True, text=True)
        bad = {("test/" if m.group(1) == "test" else "") + m.group(2) for m in ERR.finditer(run.stdout + run.stderr)} - excluded
        if run.returncode == 0:
            print(f"compiles: {len(all_files) - len(excluded)} files in, {len(excluded)} excluded")
            return
        if not bad:
            sys.stdout.write(run.stdout[-3000:] + run.stderr[-3000:])
            sys.exit("build failed with no file to exclude")
        # Files that use a class declared only in a newly excluded file go out with it.
        todo = list(bad)
        while todo:
            f = todo.pop()
            excluded.add(f)
            pkg, names, _, _ = info[f]
            for g in all_files:
                if g in excluded:
                    continue
                gpkg, _, text, tokens = info[g]
                for n in names & tokens:
                    if gpkg == pkg or "import %s.%s" % (pkg, n) in text:
                        todo.append(g)
                        excluded.add(g)
                        break
        print(f"excluded {len(bad)} failing files; {len(excluded)} excluded in all", flush=True)

main()
