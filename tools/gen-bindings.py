#!/usr/bin/env python3
"""View binding classes for the app's layouts, as the Android Gradle plugin makes them (run by android-prep.py).

For each res/layout/x_y.xml a class XYBinding in com.valnetec.cooking.databinding, implementing ViewBinding:
a public final field for every view with an id, a public constructor (root view, then the fields), getRoot(),
inflate(LayoutInflater), inflate(LayoutInflater, ViewGroup, boolean) and bind(View), which fails on a missing view
like the plugin's. A field's type is the view's class, or its tools:viewBindingType; an <include> with an id gives
the included layout's binding (or the class its tools:viewBindingType names).
The fields follow the layout's document order (the order in which the app's hand-written inflaters pass the
views); a root that has an id is a field too, placed as the plugin's id order puts it: before the first field
whose id (in R.txt) is greater. tools:viewBindingIgnore="true" leaves out a whole layout (on its root: the app
writes that binding by hand) or one view (a child the app's inflaters check for but do not keep).
tools:bindingOrder="id" on a root puts the fields in the order of their ids (R.txt), as the plugin's were, instead of
the document order: for a layout whose ids are all fixed in public.xml and whose views nest otherwise than that order.
A view class that the build does not hold (an app class still held out, a library not yet stood in) types its
field as its tools:viewBindingType, else as android.view.View, so the bindings always compile.
usage: gen-bindings.py <res dir> <output source dir> <R.txt> [dir...]
       (dirs: where view classes are looked up, source trees or .class trees)
"""
import os, re, sys
import xml.etree.ElementTree as ET

res, out, rtxt, srcs = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4:]
id_values = {l.split()[2]: int(l.split()[3], 16) for l in open(rtxt) if l.startswith("int id ")}
known = set()
for src in srcs:
    for root, _, names in os.walk(src):
        for f in names:
            if f.endswith(".class"):
                known.add(os.path.relpath(os.path.join(root, f), src)[:-6].replace(os.sep, ".").replace("$", "."))
            elif f.endswith((".kt", ".java")):
                t = open(os.path.join(root, f), encoding="utf-8", errors="replace").read()
                m = re.search(r"^package\s+([\w.]+)", t, re.M)
                for c in re.findall(r"^(?:[\w ]*\s)?(?:class|object|interface)\s+(\w+)", t, re.M):
                    known.add((m.group(1) + "." if m else "") + c)
PKG, R = "com.valnetec.cooking.databinding", "com.valnetec.cooking.R"
A, T = "{http://schemas.android.com/apk/res/android}", "{http://schemas.android.com/tools}"
VIEW_PKG = {"View": "android.view", "ViewGroup": "android.view", "ViewStub": "android.view",
            "TextureView": "android.view", "SurfaceView": "android.view", "WebView": "android.webkit"}


def camel(name, upper=False):
    parts = [p for p in re.split(r"[_.]", name) if p]
    s = "".join(p[0].upper() + p[1:] for p in parts)
    return s if upper else s[0].lower() + s[1:]


def qualify(tag):
    return tag if "." in tag else VIEW_PKG.get(tag, "android.widget") + "." + tag


def view_class(el):
    tag = qualify(el.get(T + "viewBindingType") or (el.get("class") if el.tag == "view" else el.tag))
    if tag.startswith("android.") or tag in known:
        return tag
    return qualify(el.get(T + "viewBindingType", "View"))


def id_name(el):
    m = re.match(r"@\+?id/(.+)", el.get(A + "id", ""))
    return m.group(1) if m else None


def generate(layout, root):
    cls = camel(layout, True) + "Binding"
    root_type = view_class(root)
    fields = []  # (field name, java type, id name, how): how = view | include | root
    for el in root.iter():
        name = id_name(el)
        if el is root or not name or el.get(T + "viewBindingIgnore") == "true":
            continue
        if el.tag == "include":
            inc = el.get("layout").split("/")[-1]
            inc_cls = el.get(T + "viewBindingType") or camel(inc, True) + "Binding"
            fields.append((camel(name), inc_cls, name, "include"))
        else:
            fields.append((camel(name), view_class(el), name, "view"))
    if root.get(T + "bindingOrder") == "id":
        fields.sort(key=lambda x: id_values.get(x[2], 0))
    if id_name(root):
        f = (camel(id_name(root)), root_type, id_name(root), "root")
        at = next((i for i, x in enumerate(fields) if id_values.get(x[2], 0) > id_values.get(f[2], 0)), len(fields))
        fields.insert(at, f)
    decl = "".join(f"  public final {t} {n};\n" for n, t, _, _ in fields)
    params = "".join(f", {t} {n}" for n, t, _, _ in fields)
    assign = "".join(f"    this.{n} = {n};\n" for n, _, _, _ in fields)
    finds = ""
    for n, t, i, how in fields:
        if how == "root":
            finds += f"      {t} {n} = ({t}) rootView;\n"
        elif how == "include":
            finds += (f"      id = {R}.id.{i};\n      View {n}View = ViewBindings.findChildViewById(rootView, id);\n"
                      f"      if ({n}View == null) break missingId;\n      {t} {n} = {t}.bind({n}View);\n")
        else:
            finds += (f"      id = {R}.id.{i};\n      {t} {n} = ViewBindings.findChildViewById(rootView, id);\n"
                      f"      if ({n} == null) break missingId;\n")
    args = "".join(f", {n}" for n, _, _, _ in fields)
    body = f"      return new {cls}(({root_type}) rootView{args});\n"
    if any(how != "root" for _, _, _, how in fields):
        body = (f"    int id = 0;\n    missingId: {{\n{finds}  {body}    }}\n"
                "    String missingId = rootView.getResources().getResourceName(id);\n"
                '    throw new NullPointerException("Missing required view with ID: ".concat(missingId));\n')
    else:
        body = finds.replace("      ", "    ") + body[2:]
    return cls, f"""package {PKG};

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Generated by tools/gen-bindings.py from res/layout/{layout}.xml. */
public final class {cls} implements ViewBinding {{
  private final {root_type} rootView;
{decl}
  public {cls}({root_type} rootView{params}) {{
    this.rootView = rootView;
{assign}  }}

  @Override
  public {root_type} getRoot() {{
    return rootView;
  }}

  public static {cls} inflate(LayoutInflater inflater) {{
    return inflate(inflater, null, false);
  }}

  public static {cls} inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {{
    View root = inflater.inflate({R}.layout.{layout}, parent, false);
    if (attachToParent) {{
      parent.addView(root);
    }}
    return bind(root);
  }}

  public static {cls} bind(View rootView) {{
{body}  }}
}}
"""


d = os.path.join(out, *PKG.split("."))
os.makedirs(d, exist_ok=True)
n = 0
layouts = os.path.join(res, "layout")
for f in sorted(os.listdir(layouts)) if os.path.isdir(layouts) else []:
    if not f.endswith(".xml"):
        continue
    root = ET.parse(os.path.join(layouts, f)).getroot()
    if root.get(T + "viewBindingIgnore") == "true" or root.tag == "merge":
        continue
    cls, src = generate(f[:-4], root)
    open(os.path.join(d, cls + ".java"), "w").write(src)
    n += 1
print(f"gen-bindings: {n} binding classes in {PKG}")
